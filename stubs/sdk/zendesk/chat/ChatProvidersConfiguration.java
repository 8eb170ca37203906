// Stand-in for the Zendesk Chat SDK (zendesk.chat.ChatProvidersConfiguration), not served by Maven Central.
package zendesk.chat;

public class ChatProvidersConfiguration {
    public final VisitorInfo visitorInfo;
    public final String department;

    private ChatProvidersConfiguration(VisitorInfo visitorInfo, String department) {
        this.visitorInfo = visitorInfo;
        this.department = department;
    }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private VisitorInfo visitorInfo;
        private String department;

        public Builder withVisitorInfo(VisitorInfo visitorInfo) { this.visitorInfo = visitorInfo; return this; }

        public Builder withDepartment(String department) { this.department = department; return this; }

        public ChatProvidersConfiguration build() { return new ChatProvidersConfiguration(visitorInfo, department); }
    }
}
