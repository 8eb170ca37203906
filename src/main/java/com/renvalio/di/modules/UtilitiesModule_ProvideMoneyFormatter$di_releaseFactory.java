/*
 * Supplies a MoneyFormatter that UtilitiesModule builds from a CountryCode and a
 * FeatureBgCurrency. Both inputs are Suppliers, resolved only when get() runs and then passed with
 * the module to the static provide method, whose result goes through Preconditions.checkNotNull.
 * No formatter is cached, so each get() resolves both inputs and builds through the module again.
 */
package com.renvalio.di.modules;

import appconfig.CountryCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import money.MoneyFormatter;

import com.renvalio.di.features.FeatureBgCurrency;

public final class UtilitiesModule_ProvideMoneyFormatter$di_releaseFactory implements Factory<MoneyFormatter> {
  private final UtilitiesModule module;

  private final Provider<CountryCode> countryCodeProvider;

  private final Provider<FeatureBgCurrency> featureBgCurrencyProvider;

  public UtilitiesModule_ProvideMoneyFormatter$di_releaseFactory(UtilitiesModule module,
      Provider<CountryCode> countryCodeProvider,
      Provider<FeatureBgCurrency> featureBgCurrencyProvider) {
    this.module = module;
    this.countryCodeProvider = countryCodeProvider;
    this.featureBgCurrencyProvider = featureBgCurrencyProvider;
  }

  public static UtilitiesModule_ProvideMoneyFormatter$di_releaseFactory create(
      UtilitiesModule module, javax.inject.Provider<CountryCode> countryCodeProvider,
      javax.inject.Provider<FeatureBgCurrency> featureBgCurrencyProvider) {
    // Both Providers are adapted with Providers.asDaggerProvider; their differing types mean a
    // swapped order fails to compile.
    return new UtilitiesModule_ProvideMoneyFormatter$di_releaseFactory(module, Providers.asDaggerProvider(countryCodeProvider), Providers.asDaggerProvider(featureBgCurrencyProvider));
  }

  public static MoneyFormatter provideMoneyFormatter$di_release(UtilitiesModule instance,
      CountryCode countryCode, FeatureBgCurrency featureBgCurrency) {
    return Preconditions.checkNotNull(instance.provideMoneyFormatter$di_release(countryCode, featureBgCurrency));
  }

  public static UtilitiesModule_ProvideMoneyFormatter$di_releaseFactory create(
      UtilitiesModule module, Provider<CountryCode> countryCodeProvider,
      Provider<FeatureBgCurrency> featureBgCurrencyProvider) {
    return new UtilitiesModule_ProvideMoneyFormatter$di_releaseFactory(module, countryCodeProvider, featureBgCurrencyProvider);
  }

  @Override
  public MoneyFormatter get() {
    // The CountryCode is resolved before the FeatureBgCurrency, as Java evaluates arguments left
    // to right; a throw from the first stops the second from being called.
    return provideMoneyFormatter$di_release(module, countryCodeProvider.get(), featureBgCurrencyProvider.get());
  }
}
