/*
 * Builds a ZendeskMigrationDelegate from a messaging delegate and a chat delegate. The factory
 * keeps one provider for each and, on every get(), pulls a value from both before handing them to
 * the constructor through newInstance. No instance is cached here, so sharing depends only on how
 * the two providers behave.
 */
package com.telvinor.support.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZendeskMigrationDelegate_Factory implements Factory<ZendeskMigrationDelegate> {
  private final Provider<ZendeskMessagingDelegate> zendeskMessagingDelegateProvider;

  private final Provider<ZendeskChatDelegate> zendeskChatDelegateProvider;

  public ZendeskMigrationDelegate_Factory(
      Provider<ZendeskMessagingDelegate> zendeskMessagingDelegateProvider,
      Provider<ZendeskChatDelegate> zendeskChatDelegateProvider) {
    this.zendeskMessagingDelegateProvider = zendeskMessagingDelegateProvider;
    this.zendeskChatDelegateProvider = zendeskChatDelegateProvider;
  }

  /**
   * The messaging provider is read before the chat provider, matching the constructor's parameter
   * order, so each call produces one value from each provider.
   */
  @Override
  public ZendeskMigrationDelegate get() {
    return newInstance(zendeskMessagingDelegateProvider.get(), zendeskChatDelegateProvider.get());
  }

  public static ZendeskMigrationDelegate_Factory create(
      Provider<ZendeskMessagingDelegate> zendeskMessagingDelegateProvider,
      Provider<ZendeskChatDelegate> zendeskChatDelegateProvider) {
    return new ZendeskMigrationDelegate_Factory(zendeskMessagingDelegateProvider, zendeskChatDelegateProvider);
  }

  /**
   * Static path that skips the providers, for callers that already hold both delegates.
   */
  public static ZendeskMigrationDelegate newInstance(
      ZendeskMessagingDelegate zendeskMessagingDelegate, ZendeskChatDelegate zendeskChatDelegate) {
    return new ZendeskMigrationDelegate(zendeskMessagingDelegate, zendeskChatDelegate);
  }
}
