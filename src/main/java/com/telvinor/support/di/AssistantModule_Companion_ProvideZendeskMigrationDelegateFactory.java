/*
 * Adapts AssistantModule.Companion.provideZendeskMigrationDelegate into a Dagger factory that
 * needs a messaging delegate and a chat delegate. Both providers are kept in fields and read on
 * every get(), and the results go through the static provideZendeskMigrationDelegate, which also
 * checks the module's return value for null. Callers that already hold both delegates can call
 * that static method directly and skip the providers. DaggerAssistantComponent does exactly that.
 */
package com.telvinor.support.di;

import com.telvinor.support.chat.ZendeskChatDelegate;
import com.telvinor.support.chat.ZendeskMessagingDelegate;
import com.telvinor.support.chat.ZendeskMigrationDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssistantModule_Companion_ProvideZendeskMigrationDelegateFactory implements Factory<ZendeskMigrationDelegate> {
  private final Provider<ZendeskMessagingDelegate> zendeskMessagingDelegateProvider;

  private final Provider<ZendeskChatDelegate> zendeskChatDelegateProvider;

  public AssistantModule_Companion_ProvideZendeskMigrationDelegateFactory(
      Provider<ZendeskMessagingDelegate> zendeskMessagingDelegateProvider,
      Provider<ZendeskChatDelegate> zendeskChatDelegateProvider) {
    this.zendeskMessagingDelegateProvider = zendeskMessagingDelegateProvider;
    this.zendeskChatDelegateProvider = zendeskChatDelegateProvider;
  }

  /**
   * Each call asks both providers again, so a delegate is shared across calls only if those
   * providers cache it themselves.
   */
  @Override
  public ZendeskMigrationDelegate get() {
    return provideZendeskMigrationDelegate(zendeskMessagingDelegateProvider.get(), zendeskChatDelegateProvider.get());
  }

  public static AssistantModule_Companion_ProvideZendeskMigrationDelegateFactory create(
      Provider<ZendeskMessagingDelegate> zendeskMessagingDelegateProvider,
      Provider<ZendeskChatDelegate> zendeskChatDelegateProvider) {
    return new AssistantModule_Companion_ProvideZendeskMigrationDelegateFactory(zendeskMessagingDelegateProvider, zendeskChatDelegateProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module method returns null. As a
   * result, a ZendeskMigrationDelegate obtained from this factory is never null.
   */
  public static ZendeskMigrationDelegate provideZendeskMigrationDelegate(
      ZendeskMessagingDelegate zendeskMessagingDelegate, ZendeskChatDelegate zendeskChatDelegate) {
    return Preconditions.checkNotNullFromProvides(AssistantModule.Companion.provideZendeskMigrationDelegate(zendeskMessagingDelegate, zendeskChatDelegate));
  }
}
