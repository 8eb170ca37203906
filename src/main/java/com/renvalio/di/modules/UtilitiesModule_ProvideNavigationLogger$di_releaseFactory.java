/*
 * Supplies a NavigationLogger that UtilitiesModule builds from a JetBuildConfig. The module and a
 * config Supplier are fixed at construction; get() resolves the config and calls the static
 * provide method, which routes the module's value through Preconditions.checkNotNull. Nothing is
 * cached here, so each get() calls the module again.
 */
package com.renvalio.di.modules;

import navlogging.NavigationLogger;

import injection.Factory;
import injection.Preconditions;
import injection.ProviderAdapters;
import injection.Supplier;

import com.renvalio.di.config.JetBuildConfig;

import providers.Provider;

public final class UtilitiesModule_ProvideNavigationLogger$di_releaseFactory implements Factory<NavigationLogger> {
  private final UtilitiesModule module;

  private final Supplier<JetBuildConfig> jetBuildConfigProvider;

  public UtilitiesModule_ProvideNavigationLogger$di_releaseFactory(UtilitiesModule module,
      Supplier<JetBuildConfig> jetBuildConfigProvider) {
    this.module = module;
    this.jetBuildConfigProvider = jetBuildConfigProvider;
  }

  public static UtilitiesModule_ProvideNavigationLogger$di_releaseFactory create(
      UtilitiesModule module, Provider<JetBuildConfig> jetBuildConfigProvider) {
    // Provider overload: the Provider is adapted with ProviderAdapters.asSupplier, so the field
    // always holds a Supplier.
    return new UtilitiesModule_ProvideNavigationLogger$di_releaseFactory(module, ProviderAdapters.asSupplier(jetBuildConfigProvider));
  }

  public static NavigationLogger provideNavigationLogger$di_release(UtilitiesModule instance,
      JetBuildConfig jetBuildConfig) {
    return Preconditions.checkNotNull(instance.provideNavigationLogger$di_release(jetBuildConfig));
  }

  public static UtilitiesModule_ProvideNavigationLogger$di_releaseFactory create(
      UtilitiesModule module, Supplier<JetBuildConfig> jetBuildConfigProvider) {
    return new UtilitiesModule_ProvideNavigationLogger$di_releaseFactory(module, jetBuildConfigProvider);
  }

  @Override
  public NavigationLogger get() {
    // Resolving the config here rather than in the constructor means the supplier is not touched
    // until the first request.
    return provideNavigationLogger$di_release(module, jetBuildConfigProvider.get());
  }
}
