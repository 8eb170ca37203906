/*
 * Exposes the ZendeskChatDelegate binding declared on AssistantModule.Companion as a Dagger
 * factory. create() returns one shared factory instance, and every get() calls the module method
 * again, so each lookup returns whatever that method produces.
 */
package com.telvinor.support.di;

import com.telvinor.support.chat.ZendeskChatDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssistantModule_Companion_ProvideZendeskChatDelegateFactory implements Factory<ZendeskChatDelegate> {
  @Override
  public ZendeskChatDelegate get() {
    return provideZendeskChatDelegate();
  }

  public static AssistantModule_Companion_ProvideZendeskChatDelegateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when the module method returns null, so
   * callers of get() never receive a null delegate.
   */
  public static ZendeskChatDelegate provideZendeskChatDelegate() {
    return Preconditions.checkNotNullFromProvides(AssistantModule.Companion.provideZendeskChatDelegate());
  }

  private static final class InstanceHolder {
    private static final AssistantModule_Companion_ProvideZendeskChatDelegateFactory INSTANCE = new AssistantModule_Companion_ProvideZendeskChatDelegateFactory();
  }
}
