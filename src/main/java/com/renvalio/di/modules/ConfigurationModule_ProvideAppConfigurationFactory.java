/*
 * Builds an AppConfiguration by passing an AppComponentConfig, read from a g_2 provider, to a
 * method on the ConfigurationModule instance stored in the factory. The result passes through
 * f_2.e. The module is held directly, while the config is read through its provider on each call
 * to get.
 */
package com.renvalio.di.modules;

import appconfig.AppConfiguration;

import UB.c_2;
import UB.f_2;
import UB.g_2;
import UB.h_2;

import com.renvalio.di.config.AppComponentConfig;

import rD.a_2;

public final class ConfigurationModule_ProvideAppConfigurationFactory implements c_2<AppConfiguration> {
  /**
   * The module is kept as a plain instance, not behind a provider, and is used on every call.
   */
  private final ConfigurationModule module;

  private final g_2<AppComponentConfig> configProvider;

  public ConfigurationModule_ProvideAppConfigurationFactory(ConfigurationModule module,
      g_2<AppComponentConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  public static ConfigurationModule_ProvideAppConfigurationFactory create(ConfigurationModule module,
      a_2<AppComponentConfig> configProvider) {
    // Only the config argument needs h_2.a. The module instance is passed through as it is.
    return new ConfigurationModule_ProvideAppConfigurationFactory(module, h_2.a(configProvider));
  }

  public static AppConfiguration provideAppConfiguration(ConfigurationModule module,
      AppComponentConfig config) {
    // The static form takes the module and a resolved config, so the same build step can run
    // without a factory instance.
    return f_2.e(module.provideAppConfiguration(config));
  }

  public static ConfigurationModule_ProvideAppConfigurationFactory create(ConfigurationModule module,
      g_2<AppComponentConfig> configProvider) {
    return new ConfigurationModule_ProvideAppConfigurationFactory(module, configProvider);
  }

  @Override
  public AppConfiguration get() {
    // The config provider is read anew on every call, and the module method runs each time.
    return provideAppConfiguration(module, configProvider.get());
  }
}
