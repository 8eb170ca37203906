// Stand-in for the Zendesk Chat SDK (zendesk.chat.DepartmentStatus), not served by Maven Central.
package zendesk.chat;

public enum DepartmentStatus { ONLINE, OFFLINE, AWAY }
