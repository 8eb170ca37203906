// Stand-in for the Zendesk Chat SDK (zendesk.chat.ChatConfiguration), not served by Maven Central.
package zendesk.chat;

import zendesk.classic.messaging.MessagingConfiguration;

public class ChatConfiguration implements MessagingConfiguration {
    public static Builder builder() { return new Builder(); }

    public static class Builder {
        /**
         * Each setting is dropped here, unlike Zendesk, whose configuration keeps them.
         */
        public Builder withNameFieldStatus(PreChatFormFieldStatus status) { return this; }

        public Builder withEmailFieldStatus(PreChatFormFieldStatus status) { return this; }

        public Builder withPhoneFieldStatus(PreChatFormFieldStatus status) { return this; }

        public Builder withTranscriptEnabled(boolean enabled) { return this; }

        public ChatConfiguration build() { return new ChatConfiguration(); }
    }
}
