/*
 * Supplies ZendeskChatDelegate objects through Dagger's Factory interface. create() always returns
 * one shared, stateless factory, while each get() or newInstance() call builds a new delegate with
 * the no-argument constructor.
 */
package com.telvinor.support.chat;

import dagger.internal.Factory;

public final class ZendeskChatDelegate_Factory implements Factory<ZendeskChatDelegate> {
  @Override
  public ZendeskChatDelegate get() {
    return newInstance();
  }

  public static ZendeskChatDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ZendeskChatDelegate newInstance() {
    return new ZendeskChatDelegate();
  }

  /**
   * The nested holder class is loaded only on first use, so INSTANCE is created lazily, once,
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final ZendeskChatDelegate_Factory INSTANCE = new ZendeskChatDelegate_Factory();
  }
}
