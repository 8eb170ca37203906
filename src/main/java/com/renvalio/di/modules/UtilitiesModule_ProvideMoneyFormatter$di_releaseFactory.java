/*
 * Supplies a MoneyFormatter that UtilitiesModule builds from a CountryCode and a
 * FeatureBgCurrency. Both inputs are Suppliers, resolved only when get() runs and then passed with
 * the module to the static provide method, whose result goes through Preconditions.checkNotNull.
 * No formatter is cached, so each get() resolves both inputs and builds through the module again.
 */
package com.renvalio.di.modules;

import appconfig.CountryCode;

import injection.Factory;
import injection.Preconditions;
import injection.ProviderAdapters;
import injection.Supplier;

import money.MoneyFormatter;

import com.renvalio.di.features.FeatureBgCurrency;

import providers.Provider;

public final class UtilitiesModule_ProvideMoneyFormatter$di_releaseFactory implements Factory<MoneyFormatter> {
  private final UtilitiesModule module;

  private final Supplier<CountryCode> countryCodeProvider;

  private final Supplier<FeatureBgCurrency> featureBgCurrencyProvider;

  public UtilitiesModule_ProvideMoneyFormatter$di_releaseFactory(UtilitiesModule module,
      Supplier<CountryCode> countryCodeProvider,
      Supplier<FeatureBgCurrency> featureBgCurrencyProvider) {
    this.module = module;
    this.countryCodeProvider = countryCodeProvider;
    this.featureBgCurrencyProvider = featureBgCurrencyProvider;
  }

  public static UtilitiesModule_ProvideMoneyFormatter$di_releaseFactory create(
      UtilitiesModule module, Provider<CountryCode> countryCodeProvider,
      Provider<FeatureBgCurrency> featureBgCurrencyProvider) {
    // Both Providers are adapted with ProviderAdapters.asSupplier; their differing types mean a
    // swapped order fails to compile.
    return new UtilitiesModule_ProvideMoneyFormatter$di_releaseFactory(module, ProviderAdapters.asSupplier(countryCodeProvider), ProviderAdapters.asSupplier(featureBgCurrencyProvider));
  }

  public static MoneyFormatter provideMoneyFormatter$di_release(UtilitiesModule instance,
      CountryCode countryCode, FeatureBgCurrency featureBgCurrency) {
    return Preconditions.checkNotNull(instance.provideMoneyFormatter$di_release(countryCode, featureBgCurrency));
  }

  public static UtilitiesModule_ProvideMoneyFormatter$di_releaseFactory create(
      UtilitiesModule module, Supplier<CountryCode> countryCodeProvider,
      Supplier<FeatureBgCurrency> featureBgCurrencyProvider) {
    return new UtilitiesModule_ProvideMoneyFormatter$di_releaseFactory(module, countryCodeProvider, featureBgCurrencyProvider);
  }

  @Override
  public MoneyFormatter get() {
    // The CountryCode is resolved before the FeatureBgCurrency, as Java evaluates arguments left
    // to right; a throw from the first stops the second from being called.
    return provideMoneyFormatter$di_release(module, countryCodeProvider.get(), featureBgCurrencyProvider.get());
  }
}
