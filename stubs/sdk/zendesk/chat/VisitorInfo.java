// Stand-in for the Zendesk Chat SDK (zendesk.chat.VisitorInfo), not served by Maven Central.
package zendesk.chat;

public class VisitorInfo {
    public final String name;
    public final String email;
    public final String phoneNumber;

    private VisitorInfo(Builder b) {
        name = b.name;
        email = b.email;
        phoneNumber = b.phoneNumber;
    }

    public static Builder builder() { return new Builder(); }

    public static class Builder {
        private String name, email, phoneNumber;

        public Builder withName(String name) { this.name = name; return this; }

        public Builder withEmail(String email) { this.email = email; return this; }

        public Builder withPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; return this; }

        public VisitorInfo build() { return new VisitorInfo(this); }
    }
}
