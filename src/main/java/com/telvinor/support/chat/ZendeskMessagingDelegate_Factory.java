/*
 * Supplies ZendeskMessagingDelegate objects for Dagger. The factory itself is a lazily created
 * singleton held in a nested class, and every get() builds a separate delegate through the
 * no-argument constructor instead of caching one.
 */
package com.telvinor.support.chat;

import dagger.internal.Factory;

public final class ZendeskMessagingDelegate_Factory implements Factory<ZendeskMessagingDelegate> {
  @Override
  public ZendeskMessagingDelegate get() {
    return newInstance();
  }

  public static ZendeskMessagingDelegate_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ZendeskMessagingDelegate newInstance() {
    return new ZendeskMessagingDelegate();
  }

  private static final class InstanceHolder {
    private static final ZendeskMessagingDelegate_Factory INSTANCE = new ZendeskMessagingDelegate_Factory();
  }
}
