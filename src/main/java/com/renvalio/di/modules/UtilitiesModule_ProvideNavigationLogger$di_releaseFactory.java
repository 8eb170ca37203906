/*
 * Supplies a NavigationLogger that UtilitiesModule builds from a JetBuildConfig. The module and a
 * config Provider are fixed at construction; get() resolves the config and calls the static
 * provide method, which routes the module's value through Preconditions.checkNotNull. Nothing is
 * cached here, so each get() calls the module again.
 */
package com.renvalio.di.modules;

import navlogging.NavigationLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import com.renvalio.di.config.JetBuildConfig;

public final class UtilitiesModule_ProvideNavigationLogger$di_releaseFactory implements Factory<NavigationLogger> {
  private final UtilitiesModule module;

  private final Provider<JetBuildConfig> jetBuildConfigProvider;

  public UtilitiesModule_ProvideNavigationLogger$di_releaseFactory(UtilitiesModule module,
      Provider<JetBuildConfig> jetBuildConfigProvider) {
    this.module = module;
    this.jetBuildConfigProvider = jetBuildConfigProvider;
  }

  public static UtilitiesModule_ProvideNavigationLogger$di_releaseFactory create(
      UtilitiesModule module, javax.inject.Provider<JetBuildConfig> jetBuildConfigProvider) {
    // javax.inject.Provider overload: the javax.inject.Provider is adapted with Providers.asDaggerProvider, so the field
    // always holds a Provider.
    return new UtilitiesModule_ProvideNavigationLogger$di_releaseFactory(module, Providers.asDaggerProvider(jetBuildConfigProvider));
  }

  public static NavigationLogger provideNavigationLogger$di_release(UtilitiesModule instance,
      JetBuildConfig jetBuildConfig) {
    return Preconditions.checkNotNull(instance.provideNavigationLogger$di_release(jetBuildConfig));
  }

  public static UtilitiesModule_ProvideNavigationLogger$di_releaseFactory create(
      UtilitiesModule module, Provider<JetBuildConfig> jetBuildConfigProvider) {
    return new UtilitiesModule_ProvideNavigationLogger$di_releaseFactory(module, jetBuildConfigProvider);
  }

  @Override
  public NavigationLogger get() {
    // Resolving the config here rather than in the constructor means the supplier is not touched
    // until the first request.
    return provideNavigationLogger$di_release(module, jetBuildConfigProvider.get());
  }
}
