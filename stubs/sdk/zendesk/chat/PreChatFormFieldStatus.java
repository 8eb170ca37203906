// Stand-in for the Zendesk Chat SDK (zendesk.chat.PreChatFormFieldStatus), not served by Maven Central.
package zendesk.chat;

public enum PreChatFormFieldStatus { REQUIRED, OPTIONAL, HIDDEN }
