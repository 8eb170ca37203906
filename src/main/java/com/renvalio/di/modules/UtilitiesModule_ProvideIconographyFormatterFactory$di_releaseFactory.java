/*
 * Supplies an IconographyFormatterFactory that UtilitiesModule builds from an IconographyLruCache.
 * The cache arrives through a Provider and is resolved only when get() runs; the static provide
 * method then calls the module and routes the result through Preconditions.checkNotNull. This
 * factory caches nothing, so whether successive formatter factories share one cache depends solely
 * on what the cache supplier returns.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import iconography.IconographyFormatterFactory;
import iconography.IconographyLruCache;

public final class UtilitiesModule_ProvideIconographyFormatterFactory$di_releaseFactory implements Factory<IconographyFormatterFactory> {
  private final UtilitiesModule module;

  /**
   * Resolved once per get(), never at construction.
   */
  private final Provider<IconographyLruCache> iconographyLruCacheProvider;

  public UtilitiesModule_ProvideIconographyFormatterFactory$di_releaseFactory(
      UtilitiesModule module,
      Provider<IconographyLruCache> iconographyLruCacheProvider) {
    this.module = module;
    this.iconographyLruCacheProvider = iconographyLruCacheProvider;
  }

  public static UtilitiesModule_ProvideIconographyFormatterFactory$di_releaseFactory create(
      UtilitiesModule module, javax.inject.Provider<IconographyLruCache> iconographyLruCacheProvider) {
    // The javax.inject.Provider is adapted with Providers.asDaggerProvider; the Provider overload below passes
    // its argument straight through.
    return new UtilitiesModule_ProvideIconographyFormatterFactory$di_releaseFactory(module, Providers.asDaggerProvider(iconographyLruCacheProvider));
  }

  public static IconographyFormatterFactory provideIconographyFormatterFactory$di_release(
      UtilitiesModule instance, IconographyLruCache iconographyLruCache) {
    return Preconditions.checkNotNull(instance.provideIconographyFormatterFactory$di_release(iconographyLruCache));
  }

  public static UtilitiesModule_ProvideIconographyFormatterFactory$di_releaseFactory create(
      UtilitiesModule module, Provider<IconographyLruCache> iconographyLruCacheProvider) {
    return new UtilitiesModule_ProvideIconographyFormatterFactory$di_releaseFactory(module, iconographyLruCacheProvider);
  }

  @Override
  public IconographyFormatterFactory get() {
    return provideIconographyFormatterFactory$di_release(module, iconographyLruCacheProvider.get());
  }
}
