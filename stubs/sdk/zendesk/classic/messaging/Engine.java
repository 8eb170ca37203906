// Stand-in for Zendesk's classic messaging UI (zendesk.classic.messaging.Engine, com.zendesk:messaging), not served by Maven Central.
package zendesk.classic.messaging;

public interface Engine {
}
