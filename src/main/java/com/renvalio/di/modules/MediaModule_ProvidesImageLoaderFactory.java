/*
 * Produces the ImageLoader from a Picasso instance, an ImageUriProvider, a PlaceHolderProvider and
 * a CoilFeature, handing them to MediaModule.INSTANCE.providesImageLoader. The module is reached
 * through its shared INSTANCE, so this factory keeps no module field and its create methods take
 * no module argument.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import imaging.CoilFeature;

import com.renvalio.imageprovider.ImageUriProvider;
import com.renvalio.imageprovider.PlaceHolderProvider;
import com.renvalio.media.ImageLoader;
import com.squareup.picasso.Picasso;

public final class MediaModule_ProvidesImageLoaderFactory implements Factory<ImageLoader> {
  /**
   * Fetched on every get(); whether the same Picasso comes back each time depends on the provider
   * passed in.
   */
  private final Provider<Picasso> picassoProvider;

  private final Provider<ImageUriProvider> imageProvider;

  private final Provider<PlaceHolderProvider> placeHolderProvider;

  private final Provider<CoilFeature> coilFeatureProvider;

  public MediaModule_ProvidesImageLoaderFactory(Provider<Picasso> picassoProvider,
      Provider<ImageUriProvider> imageProvider,
      Provider<PlaceHolderProvider> placeHolderProvider,
      Provider<CoilFeature> coilFeatureProvider) {
    this.picassoProvider = picassoProvider;
    this.imageProvider = imageProvider;
    this.placeHolderProvider = placeHolderProvider;
    this.coilFeatureProvider = coilFeatureProvider;
  }

  @Override
  public ImageLoader get() {
    // All four providers are resolved on each call, left to right, before the module runs; the
    // module's result is not cached here.
    return providesImageLoader(picassoProvider.get(), imageProvider.get(), placeHolderProvider.get(), coilFeatureProvider.get());
  }

  public static MediaModule_ProvidesImageLoaderFactory create(javax.inject.Provider<Picasso> picassoProvider,
      javax.inject.Provider<ImageUriProvider> imageProvider,
      javax.inject.Provider<PlaceHolderProvider> placeHolderProvider,
      javax.inject.Provider<CoilFeature> coilFeatureProvider) {
    // Adapts the plain Providers with Providers.asDaggerProvider; no module is passed because
    // MediaModule is reached through INSTANCE.
    return new MediaModule_ProvidesImageLoaderFactory(Providers.asDaggerProvider(picassoProvider), Providers.asDaggerProvider(imageProvider), Providers.asDaggerProvider(placeHolderProvider), Providers.asDaggerProvider(coilFeatureProvider));
  }

  public static MediaModule_ProvidesImageLoaderFactory create(
      Provider<Picasso> picassoProvider,
      Provider<ImageUriProvider> imageProvider,
      Provider<PlaceHolderProvider> placeHolderProvider,
      Provider<CoilFeature> coilFeatureProvider) {
    return new MediaModule_ProvidesImageLoaderFactory(picassoProvider, imageProvider, placeHolderProvider, coilFeatureProvider);
  }

  public static ImageLoader providesImageLoader(Picasso picasso, ImageUriProvider imageProvider,
      PlaceHolderProvider placeHolderProvider, CoilFeature coilFeature) {
    // Any null from the module is rejected here.
    return Preconditions.checkNotNullFromProvides(MediaModule.INSTANCE.providesImageLoader(picasso, imageProvider, placeHolderProvider, coilFeature));
  }
}
