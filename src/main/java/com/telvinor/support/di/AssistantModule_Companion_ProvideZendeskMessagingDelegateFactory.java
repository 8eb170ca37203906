/*
 * Turns AssistantModule.Companion.provideZendeskMessagingDelegate() into a Dagger factory. It
 * holds no state, so create() can hand out a single shared instance, and get() simply forwards to
 * the module method on every call.
 */
package com.telvinor.support.di;

import com.telvinor.support.chat.ZendeskMessagingDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssistantModule_Companion_ProvideZendeskMessagingDelegateFactory implements Factory<ZendeskMessagingDelegate> {
  @Override
  public ZendeskMessagingDelegate get() {
    return provideZendeskMessagingDelegate();
  }

  public static AssistantModule_Companion_ProvideZendeskMessagingDelegateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null result from the module method is rejected here with a NullPointerException rather than
   * being passed on to whatever injects the delegate.
   */
  public static ZendeskMessagingDelegate provideZendeskMessagingDelegate() {
    return Preconditions.checkNotNullFromProvides(AssistantModule.Companion.provideZendeskMessagingDelegate());
  }

  private static final class InstanceHolder {
    private static final AssistantModule_Companion_ProvideZendeskMessagingDelegateFactory INSTANCE = new AssistantModule_Companion_ProvideZendeskMessagingDelegateFactory();
  }
}
