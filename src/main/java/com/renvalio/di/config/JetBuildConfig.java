package com.renvalio.di.config;

import appconfig.CountryCode;
import environment.Environment;

/** The build's values the start-up reads: debug flag, default country and environment. */
public interface JetBuildConfig {
  boolean isDebug();

  CountryCode getCountry();

  Environment getEnvironment();
}
