/*
 * Builds an AppConfiguration by passing an AppComponentConfig, read from a provider, to a
 * method on the ConfigurationModule instance stored in the factory. The result passes through
 * Preconditions.checkNotNullFromProvides. The module is held directly, while the config is read through its provider on each call
 * to get.
 */
package com.renvalio.di.modules;

import appconfig.AppConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import com.renvalio.di.config.AppComponentConfig;

public final class ConfigurationModule_ProvideAppConfigurationFactory implements Factory<AppConfiguration> {
  /**
   * The module is kept as a plain instance, not behind a provider, and is used on every call.
   */
  private final ConfigurationModule module;

  private final Provider<AppComponentConfig> configProvider;

  public ConfigurationModule_ProvideAppConfigurationFactory(ConfigurationModule module,
      Provider<AppComponentConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  public static ConfigurationModule_ProvideAppConfigurationFactory create(ConfigurationModule module,
      javax.inject.Provider<AppComponentConfig> configProvider) {
    // Only the config argument needs Providers.asDaggerProvider. The module instance is passed through as it is.
    return new ConfigurationModule_ProvideAppConfigurationFactory(module, Providers.asDaggerProvider(configProvider));
  }

  public static AppConfiguration provideAppConfiguration(ConfigurationModule module,
      AppComponentConfig config) {
    // The static form takes the module and a resolved config, so the same build step can run
    // without a factory instance.
    return Preconditions.checkNotNullFromProvides(module.provideAppConfiguration(config));
  }

  public static ConfigurationModule_ProvideAppConfigurationFactory create(ConfigurationModule module,
      Provider<AppComponentConfig> configProvider) {
    return new ConfigurationModule_ProvideAppConfigurationFactory(module, configProvider);
  }

  @Override
  public AppConfiguration get() {
    // The config provider is read anew on every call, and the module method runs each time.
    return provideAppConfiguration(module, configProvider.get());
  }
}
