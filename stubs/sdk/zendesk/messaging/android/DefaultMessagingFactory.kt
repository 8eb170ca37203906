// Stand-in for the Zendesk Messaging SDK (zendesk.messaging.android.DefaultMessagingFactory), not served by Maven Central.
package zendesk.messaging.android

class DefaultMessagingFactory
