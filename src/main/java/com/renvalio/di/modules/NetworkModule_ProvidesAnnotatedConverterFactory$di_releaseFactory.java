/*
 * Assembles an AnnotatedConverterFactory from a Gson and a KotlinJson, both pulled from stored Provider
 * providers, by calling NetworkModule.providesAnnotatedConverterFactory$di_release. Construction
 * only stores references, and no provider is touched until get() runs. The result's type is the
 * one the auth Retrofit client factory in this package takes as its converter input.
 */
package com.renvalio.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import com.google.gson.Gson;

import network.AnnotatedConverterFactory;

import serialization.KotlinJson;

public final class NetworkModule_ProvidesAnnotatedConverterFactory$di_releaseFactory implements Factory<AnnotatedConverterFactory> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<KotlinJson> kotlinJsonProvider;

  public NetworkModule_ProvidesAnnotatedConverterFactory$di_releaseFactory(NetworkModule module,
      Provider<Gson> gsonProvider, Provider<KotlinJson> kotlinJsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.kotlinJsonProvider = kotlinJsonProvider;
  }

  /**
   * Both javax.inject.Provider arguments are adapted with Providers.asDaggerProvider, so either create overload leaves the instance
   * holding providers.
   */
  public static NetworkModule_ProvidesAnnotatedConverterFactory$di_releaseFactory create(
      NetworkModule module, javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<KotlinJson> kotlinJsonProvider) {
    return new NetworkModule_ProvidesAnnotatedConverterFactory$di_releaseFactory(module, Providers.asDaggerProvider(gsonProvider), Providers.asDaggerProvider(kotlinJsonProvider));
  }

  public static AnnotatedConverterFactory providesAnnotatedConverterFactory$di_release(
      NetworkModule instance, Gson gson, KotlinJson kotlinJson) {
    // For callers that already hold the objects; gson and kotlinJson are forwarded in the same
    // positions, and the result goes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.providesAnnotatedConverterFactory$di_release(gson, kotlinJson));
  }

  public static NetworkModule_ProvidesAnnotatedConverterFactory$di_releaseFactory create(
      NetworkModule module, Provider<Gson> gsonProvider,
      Provider<KotlinJson> kotlinJsonProvider) {
    return new NetworkModule_ProvidesAnnotatedConverterFactory$di_releaseFactory(module, gsonProvider, kotlinJsonProvider);
  }

  @Override
  public AnnotatedConverterFactory get() {
    // The Gson provider is read before the KotlinJson provider; both are read again on every call.
    return providesAnnotatedConverterFactory$di_release(module, gsonProvider.get(), kotlinJsonProvider.get());
  }
}
