/*
 * Produces a Picasso from NetworkModule by pulling an Application, a JetBuildConfig and an s_2
 * from three stored g_2 providers and passing them, in that order, to providePicasso$di_release.
 * An instance holds only the module and the providers and keeps no result, so every get() reaches
 * the module again.
 */
package com.renvalio.di.modules;

import UB.c_2;
import UB.f_2;
import UB.g_2;
import UB.h_2;

import android.app.Application;

import com.renvalio.di.config.JetBuildConfig;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.s_2;

import rD.a_2;

public final class NetworkModule_ProvidePicasso$di_releaseFactory implements c_2<Picasso> {
  private final NetworkModule module;

  private final g_2<Application> applicationProvider;

  private final g_2<JetBuildConfig> jetBuildConfigProvider;

  private final g_2<s_2> downloaderProvider;

  public NetworkModule_ProvidePicasso$di_releaseFactory(NetworkModule module,
      g_2<Application> applicationProvider,
      g_2<JetBuildConfig> jetBuildConfigProvider,
      g_2<s_2> downloaderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.jetBuildConfigProvider = jetBuildConfigProvider;
    this.downloaderProvider = downloaderProvider;
  }

  /**
   * Takes a_2 providers and converts each with h_2.a before construction, so the fields have the
   * same g_2 types as with the overload below.
   */
  public static NetworkModule_ProvidePicasso$di_releaseFactory create(NetworkModule module,
      a_2<Application> applicationProvider, a_2<JetBuildConfig> jetBuildConfigProvider,
      a_2<s_2> downloaderProvider) {
    return new NetworkModule_ProvidePicasso$di_releaseFactory(module, h_2.a(applicationProvider), h_2.a(jetBuildConfigProvider), h_2.a(downloaderProvider));
  }

  /**
   * Static entry point for callers that already hold the three objects; the module's result passes
   * through f_2.e before it is returned.
   */
  public static Picasso providePicasso$di_release(NetworkModule instance, Application application,
      JetBuildConfig jetBuildConfig, s_2 downloader) {
    return f_2.e(instance.providePicasso$di_release(application, jetBuildConfig, downloader));
  }

  public static NetworkModule_ProvidePicasso$di_releaseFactory create(NetworkModule module,
      g_2<Application> applicationProvider,
      g_2<JetBuildConfig> jetBuildConfigProvider,
      g_2<s_2> downloaderProvider) {
    return new NetworkModule_ProvidePicasso$di_releaseFactory(module, applicationProvider, jetBuildConfigProvider, downloaderProvider);
  }

  @Override
  public Picasso get() {
    // Arguments are evaluated left to right (application, build config, then s_2), so a provider
    // that throws stops the call before later providers are read or the module is reached.
    return providePicasso$di_release(module, applicationProvider.get(), jetBuildConfigProvider.get(), downloaderProvider.get());
  }
}
