/*
 * Produces a Picasso from NetworkModule by pulling an Application, a JetBuildConfig and a Downloader
 * from three stored providers and passing them, in that order, to providePicasso$di_release.
 * An instance holds only the module and the providers and keeps no result, so every get() reaches
 * the module again.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import android.app.Application;

import com.renvalio.di.config.JetBuildConfig;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Downloader;

public final class NetworkModule_ProvidePicasso$di_releaseFactory implements Factory<Picasso> {
  private final NetworkModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<JetBuildConfig> jetBuildConfigProvider;

  private final Provider<Downloader> downloaderProvider;

  public NetworkModule_ProvidePicasso$di_releaseFactory(NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<JetBuildConfig> jetBuildConfigProvider,
      Provider<Downloader> downloaderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.jetBuildConfigProvider = jetBuildConfigProvider;
    this.downloaderProvider = downloaderProvider;
  }

  /**
   * Takes javax.inject.Provider arguments and converts each with Providers.asDaggerProvider before construction, so the fields have the
   * same Provider types as with the overload below.
   */
  public static NetworkModule_ProvidePicasso$di_releaseFactory create(NetworkModule module,
      javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<JetBuildConfig> jetBuildConfigProvider,
      javax.inject.Provider<Downloader> downloaderProvider) {
    return new NetworkModule_ProvidePicasso$di_releaseFactory(module, Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(jetBuildConfigProvider), Providers.asDaggerProvider(downloaderProvider));
  }

  /**
   * Static entry point for callers that already hold the three objects; the module's result passes
   * through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static Picasso providePicasso$di_release(NetworkModule instance, Application application,
      JetBuildConfig jetBuildConfig, Downloader downloader) {
    return Preconditions.checkNotNullFromProvides(instance.providePicasso$di_release(application, jetBuildConfig, downloader));
  }

  public static NetworkModule_ProvidePicasso$di_releaseFactory create(NetworkModule module,
      Provider<Application> applicationProvider,
      Provider<JetBuildConfig> jetBuildConfigProvider,
      Provider<Downloader> downloaderProvider) {
    return new NetworkModule_ProvidePicasso$di_releaseFactory(module, applicationProvider, jetBuildConfigProvider, downloaderProvider);
  }

  @Override
  public Picasso get() {
    // Arguments are evaluated left to right (application, build config, then Downloader), so a provider
    // that throws stops the call before later providers are read or the module is reached.
    return providePicasso$di_release(module, applicationProvider.get(), jetBuildConfigProvider.get(), downloaderProvider.get());
  }
}
