/*
 * Supplies TakeawayPreferences from PreferencesModule. Unlike the other preference factories it
 * needs no Application, so it holds only the module, and get() calls the module's no-argument
 * provide method on every request with no caching.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import takeaway.TakeawayPreferences;

public final class PreferencesModule_ProvideTakeawayPreferences$di_releaseFactory implements Factory<TakeawayPreferences> {
  private final PreferencesModule module;

  public PreferencesModule_ProvideTakeawayPreferences$di_releaseFactory(PreferencesModule module) {
    this.module = module;
  }

  public static PreferencesModule_ProvideTakeawayPreferences$di_releaseFactory create(
      PreferencesModule module) {
    return new PreferencesModule_ProvideTakeawayPreferences$di_releaseFactory(module);
  }

  public static TakeawayPreferences provideTakeawayPreferences$di_release(
      PreferencesModule instance) {
    // The module's result goes through Preconditions.checkNotNull before it is returned, for both
    // get() and direct callers.
    return Preconditions.checkNotNull(instance.provideTakeawayPreferences$di_release());
  }

  @Override
  public TakeawayPreferences get() {
    return provideTakeawayPreferences$di_release(module);
  }
}
