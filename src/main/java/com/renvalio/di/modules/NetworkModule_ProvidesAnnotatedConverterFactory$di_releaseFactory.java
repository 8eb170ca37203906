/*
 * Assembles an AnnotatedConverterFactory from a Gson and a KotlinJson, both pulled from stored g_2
 * providers, by calling NetworkModule.providesAnnotatedConverterFactory$di_release. Construction
 * only stores references, and no provider is touched until get() runs. The result's type is the
 * one the auth Retrofit client factory in this package takes as its converter input.
 */
package com.renvalio.di.modules;

import UB.c_2;
import UB.f_2;
import UB.g_2;
import UB.h_2;

import com.google.gson.Gson;

import network.AnnotatedConverterFactory;

import rD.a_2;

import serialization.KotlinJson;

public final class NetworkModule_ProvidesAnnotatedConverterFactory$di_releaseFactory implements c_2<AnnotatedConverterFactory> {
  private final NetworkModule module;

  private final g_2<Gson> gsonProvider;

  private final g_2<KotlinJson> kotlinJsonProvider;

  public NetworkModule_ProvidesAnnotatedConverterFactory$di_releaseFactory(NetworkModule module,
      g_2<Gson> gsonProvider, g_2<KotlinJson> kotlinJsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.kotlinJsonProvider = kotlinJsonProvider;
  }

  /**
   * Both a_2 arguments are adapted with h_2.a, so either create overload leaves the instance
   * holding g_2 providers.
   */
  public static NetworkModule_ProvidesAnnotatedConverterFactory$di_releaseFactory create(
      NetworkModule module, a_2<Gson> gsonProvider, a_2<KotlinJson> kotlinJsonProvider) {
    return new NetworkModule_ProvidesAnnotatedConverterFactory$di_releaseFactory(module, h_2.a(gsonProvider), h_2.a(kotlinJsonProvider));
  }

  public static AnnotatedConverterFactory providesAnnotatedConverterFactory$di_release(
      NetworkModule instance, Gson gson, KotlinJson kotlinJson) {
    // For callers that already hold the objects; gson and kotlinJson are forwarded in the same
    // positions, and the result goes through f_2.e.
    return f_2.e(instance.providesAnnotatedConverterFactory$di_release(gson, kotlinJson));
  }

  public static NetworkModule_ProvidesAnnotatedConverterFactory$di_releaseFactory create(
      NetworkModule module, g_2<Gson> gsonProvider,
      g_2<KotlinJson> kotlinJsonProvider) {
    return new NetworkModule_ProvidesAnnotatedConverterFactory$di_releaseFactory(module, gsonProvider, kotlinJsonProvider);
  }

  @Override
  public AnnotatedConverterFactory get() {
    // The Gson provider is read before the KotlinJson provider; both are read again on every call.
    return providesAnnotatedConverterFactory$di_release(module, gsonProvider.get(), kotlinJsonProvider.get());
  }
}
