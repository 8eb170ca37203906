// Stand-in for Zendesk's classic messaging UI (com.zendesk:messaging), not served by Maven Central.
package zendesk.classic.messaging;

public interface MessagingConfiguration {
}
