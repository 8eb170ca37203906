/*
 * Supplies an IntentNavigationLogger that UtilitiesModule builds from a JetBuildConfig. The config
 * is held as a Supplier and resolved on each get(), which then calls the static provide method;
 * that method returns the module's value only after Preconditions.checkNotNull. Nothing is cached,
 * so each get() resolves the config and calls the module again.
 */
package com.renvalio.di.modules;

import intentlogging.IntentNavigationLogger;

import injection.Factory;
import injection.Preconditions;
import injection.ProviderAdapters;
import injection.Supplier;

import com.renvalio.di.config.JetBuildConfig;

import providers.Provider;

public final class UtilitiesModule_ProvideIntentNavigationLogger$di_releaseFactory implements Factory<IntentNavigationLogger> {
  private final UtilitiesModule module;

  private final Supplier<JetBuildConfig> jetBuildConfigProvider;

  public UtilitiesModule_ProvideIntentNavigationLogger$di_releaseFactory(UtilitiesModule module,
      Supplier<JetBuildConfig> jetBuildConfigProvider) {
    this.module = module;
    this.jetBuildConfigProvider = jetBuildConfigProvider;
  }

  public static UtilitiesModule_ProvideIntentNavigationLogger$di_releaseFactory create(
      UtilitiesModule module, Provider<JetBuildConfig> jetBuildConfigProvider) {
    // The Provider is adapted via ProviderAdapters.asSupplier.
    return new UtilitiesModule_ProvideIntentNavigationLogger$di_releaseFactory(module, ProviderAdapters.asSupplier(jetBuildConfigProvider));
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
      UtilitiesModule module, Supplier<JetBuildConfig> jetBuildConfigProvider) {
    return new UtilitiesModule_ProvideIntentNavigationLogger$di_releaseFactory(module, jetBuildConfigProvider);
  }

  @Override
  public IntentNavigationLogger get() {
    return provideIntentNavigationLogger$di_release(module, jetBuildConfigProvider.get());
  }
}
