/*
 * Builds a new TipDriverInfoUiMapper on each get() call for Dagger, asking the held provider for a
 * Context every time and passing it to the mapper's constructor through newInstance.
 */
package com.telvinor.android.tipping.revamp.presentation;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TipDriverInfoUiMapper_Factory implements Factory<TipDriverInfoUiMapper> {
  private final Provider<Context> contextProvider;

  public TipDriverInfoUiMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TipDriverInfoUiMapper get() {
    return newInstance(contextProvider.get());
  }

  public static TipDriverInfoUiMapper_Factory create(Provider<Context> contextProvider) {
    return new TipDriverInfoUiMapper_Factory(contextProvider);
  }

  /**
   * Lets callers that already hold a Context build the mapper directly, without going through a
   * provider.
   */
  public static TipDriverInfoUiMapper newInstance(Context context) {
    return new TipDriverInfoUiMapper(context);
  }
}
