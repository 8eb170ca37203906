// Stand-in for the Zendesk Chat SDK (zendesk.chat.ChatEngine), not served by Maven Central.
package zendesk.chat;

import zendesk.classic.messaging.Engine;

public class ChatEngine implements Engine {
    public static ChatEngine engine() { return new ChatEngine(); }
}
