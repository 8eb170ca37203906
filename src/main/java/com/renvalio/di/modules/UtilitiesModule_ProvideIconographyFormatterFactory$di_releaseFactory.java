/*
 * Supplies an IconographyFormatterFactory that UtilitiesModule builds from an IconographyLruCache.
 * The cache arrives through a Supplier and is resolved only when get() runs; the static provide
 * method then calls the module and routes the result through Preconditions.checkNotNull. This
 * factory caches nothing, so whether successive formatter factories share one cache depends solely
 * on what the cache supplier returns.
 */
package com.renvalio.di.modules;

import injection.Factory;
import injection.Preconditions;
import injection.ProviderAdapters;
import injection.Supplier;

import iconography.IconographyFormatterFactory;
import iconography.IconographyLruCache;

import providers.Provider;

public final class UtilitiesModule_ProvideIconographyFormatterFactory$di_releaseFactory implements Factory<IconographyFormatterFactory> {
  private final UtilitiesModule module;

  /**
   * Resolved once per get(), never at construction.
   */
  private final Supplier<IconographyLruCache> iconographyLruCacheProvider;

  public UtilitiesModule_ProvideIconographyFormatterFactory$di_releaseFactory(
      UtilitiesModule module,
      Supplier<IconographyLruCache> iconographyLruCacheProvider) {
    this.module = module;
    this.iconographyLruCacheProvider = iconographyLruCacheProvider;
  }

  public static UtilitiesModule_ProvideIconographyFormatterFactory$di_releaseFactory create(
      UtilitiesModule module, Provider<IconographyLruCache> iconographyLruCacheProvider) {
    // The Provider is adapted with ProviderAdapters.asSupplier; the Supplier overload below passes
    // its argument straight through.
    return new UtilitiesModule_ProvideIconographyFormatterFactory$di_releaseFactory(module, ProviderAdapters.asSupplier(iconographyLruCacheProvider));
  }

  public static IconographyFormatterFactory provideIconographyFormatterFactory$di_release(
      UtilitiesModule instance, IconographyLruCache iconographyLruCache) {
    return Preconditions.checkNotNull(instance.provideIconographyFormatterFactory$di_release(iconographyLruCache));
  }

  public static UtilitiesModule_ProvideIconographyFormatterFactory$di_releaseFactory create(
      UtilitiesModule module, Supplier<IconographyLruCache> iconographyLruCacheProvider) {
    return new UtilitiesModule_ProvideIconographyFormatterFactory$di_releaseFactory(module, iconographyLruCacheProvider);
  }

  @Override
  public IconographyFormatterFactory get() {
    return provideIconographyFormatterFactory$di_release(module, iconographyLruCacheProvider.get());
  }
}
