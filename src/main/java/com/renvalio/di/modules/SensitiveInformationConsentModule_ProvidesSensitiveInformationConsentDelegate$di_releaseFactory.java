/*
 * Supplies SensitiveInformationConsentDelegate by calling SensitiveInformationConsentModule with
 * three inputs: a RenvaLioDataStore, a SensitiveInformationConsentFeature and CoroutineDispatchers.
 * Each input is held as a Provider and resolved only when get() runs, so building the factory
 * triggers none of them. get() resolves the three in parameter order and passes them, with the
 * module, to the static provide method, whose result is routed through Preconditions.checkNotNull.
 * Nothing is cached, so each get() resolves all three again and calls the module anew.
 */
package com.renvalio.di.modules;

import consent.SensitiveInformationConsentDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import com.renvalio.app.prefs.RenvaLioDataStore;
import com.renvalio.experiment.fullstack.SensitiveInformationConsentFeature;

import coroutines.CoroutineDispatchers;

public final class SensitiveInformationConsentModule_ProvidesSensitiveInformationConsentDelegate$di_releaseFactory implements Factory<SensitiveInformationConsentDelegate> {
  private final SensitiveInformationConsentModule module;

  /**
   * Provider fields are resolved lazily, with one get() call each per delegate request.
   */
  private final Provider<RenvaLioDataStore> renvaLioDataStoreProvider;

  private final Provider<SensitiveInformationConsentFeature> sensitiveInformationConsentFeatureProvider;

  private final Provider<CoroutineDispatchers> dispatchersProvider;

  public SensitiveInformationConsentModule_ProvidesSensitiveInformationConsentDelegate$di_releaseFactory(
      SensitiveInformationConsentModule module,
      Provider<RenvaLioDataStore> renvaLioDataStoreProvider,
      Provider<SensitiveInformationConsentFeature> sensitiveInformationConsentFeatureProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    this.module = module;
    this.renvaLioDataStoreProvider = renvaLioDataStoreProvider;
    this.sensitiveInformationConsentFeatureProvider = sensitiveInformationConsentFeatureProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  public static SensitiveInformationConsentModule_ProvidesSensitiveInformationConsentDelegate$di_releaseFactory create(
      SensitiveInformationConsentModule module,
      javax.inject.Provider<RenvaLioDataStore> renvaLioDataStoreProvider,
      javax.inject.Provider<SensitiveInformationConsentFeature> sensitiveInformationConsentFeatureProvider,
      javax.inject.Provider<CoroutineDispatchers> dispatchersProvider) {
    // Each of the three Providers is adapted separately with Providers.asDaggerProvider; because
    // the three types differ, passing them in the wrong order fails to compile rather than mixing
    // them up.
    return new SensitiveInformationConsentModule_ProvidesSensitiveInformationConsentDelegate$di_releaseFactory(module, Providers.asDaggerProvider(renvaLioDataStoreProvider), Providers.asDaggerProvider(sensitiveInformationConsentFeatureProvider), Providers.asDaggerProvider(dispatchersProvider));
  }

  public static SensitiveInformationConsentDelegate providesSensitiveInformationConsentDelegate$di_release(
      SensitiveInformationConsentModule instance, RenvaLioDataStore renvaLioDataStore,
      SensitiveInformationConsentFeature sensitiveInformationConsentFeature,
      CoroutineDispatchers dispatchers) {
    return Preconditions.checkNotNull(instance.providesSensitiveInformationConsentDelegate$di_release(renvaLioDataStore, sensitiveInformationConsentFeature, dispatchers));
  }

  public static SensitiveInformationConsentModule_ProvidesSensitiveInformationConsentDelegate$di_releaseFactory create(
      SensitiveInformationConsentModule module,
      Provider<RenvaLioDataStore> renvaLioDataStoreProvider,
      Provider<SensitiveInformationConsentFeature> sensitiveInformationConsentFeatureProvider,
      Provider<CoroutineDispatchers> dispatchersProvider) {
    return new SensitiveInformationConsentModule_ProvidesSensitiveInformationConsentDelegate$di_releaseFactory(module, renvaLioDataStoreProvider, sensitiveInformationConsentFeatureProvider, dispatchersProvider);
  }

  @Override
  public SensitiveInformationConsentDelegate get() {
    // Java evaluates arguments left to right, so the data store is resolved first, then the
    // feature, then the dispatchers; if one supplier throws, the later ones are not called and the
    // module is never reached.
    return providesSensitiveInformationConsentDelegate$di_release(module, renvaLioDataStoreProvider.get(), sensitiveInformationConsentFeatureProvider.get(), dispatchersProvider.get());
  }
}
