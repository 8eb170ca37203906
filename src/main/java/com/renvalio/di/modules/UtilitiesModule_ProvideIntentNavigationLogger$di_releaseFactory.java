/*
 * Supplies an IntentNavigationLogger that UtilitiesModule builds from a JetBuildConfig. The config
 * is held as a Provider and resolved on each get(), which then calls the static provide method;
 * that method returns the module's value only after Preconditions.checkNotNull. Nothing is cached,
 * so each get() resolves the config and calls the module again.
 */
package com.renvalio.di.modules;

import intentlogging.IntentNavigationLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import com.renvalio.di.config.JetBuildConfig;

public final class UtilitiesModule_ProvideIntentNavigationLogger$di_releaseFactory implements Factory<IntentNavigationLogger> {
  private final UtilitiesModule module;

  private final Provider<JetBuildConfig> jetBuildConfigProvider;

  public UtilitiesModule_ProvideIntentNavigationLogger$di_releaseFactory(UtilitiesModule module,
      Provider<JetBuildConfig> jetBuildConfigProvider) {
    this.module = module;
    this.jetBuildConfigProvider = jetBuildConfigProvider;
  }

  public static UtilitiesModule_ProvideIntentNavigationLogger$di_releaseFactory create(
      UtilitiesModule module, javax.inject.Provider<JetBuildConfig> jetBuildConfigProvider) {
    // The javax.inject.Provider is adapted via Providers.asDaggerProvider.
    return new UtilitiesModule_ProvideIntentNavigationLogger$di_releaseFactory(module, Providers.asDaggerProvider(jetBuildConfigProvider));
  }

  /**
   * Callable without a factory instance; get() delegates here, so the check on the module's result
   * lives in one place.
   */
  public static IntentNavigationLogger provideIntentNavigationLogger$di_release(
      UtilitiesModule instance, JetBuildConfig jetBuildConfig) {
    return Preconditions.checkNotNull(instance.provideIntentNavigationLogger$di_release(jetBuildConfig));
  }

  public static UtilitiesModule_ProvideIntentNavigationLogger$di_releaseFactory create(
      UtilitiesModule module, Provider<JetBuildConfig> jetBuildConfigProvider) {
    return new UtilitiesModule_ProvideIntentNavigationLogger$di_releaseFactory(module, jetBuildConfigProvider);
  }

  @Override
  public IntentNavigationLogger get() {
    return provideIntentNavigationLogger$di_release(module, jetBuildConfigProvider.get());
  }
}
