// Stand-in for the Zendesk Chat SDK (zendesk.chat.AccountStatus), not served by Maven Central.
package zendesk.chat;

public enum AccountStatus { ONLINE, OFFLINE }
