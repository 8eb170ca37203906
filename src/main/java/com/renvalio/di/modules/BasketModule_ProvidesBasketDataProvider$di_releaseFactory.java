/*
 * Supplies a BasketDataProvider by calling a method on a BasketModule instance held by the
 * factory, rather than on a shared INSTANCE. The result passes through Preconditions.checkNotNullFromProvides. It has no provider
 * fields and only one create method.
 */
package com.renvalio.di.modules;

import basket.BasketDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BasketModule_ProvidesBasketDataProvider$di_releaseFactory implements Factory<BasketDataProvider> {
  /**
   * This module object is the factory's only state, and every call to get goes through it.
   */
  private final BasketModule module;

  public BasketModule_ProvidesBasketDataProvider$di_releaseFactory(BasketModule module) {
    this.module = module;
  }

  public static BasketModule_ProvidesBasketDataProvider$di_releaseFactory create(
      BasketModule module) {
    return new BasketModule_ProvidesBasketDataProvider$di_releaseFactory(module);
  }

  public static BasketDataProvider providesBasketDataProvider$di_release(BasketModule module) {
    return Preconditions.checkNotNullFromProvides(module.providesBasketDataProvider$di_release());
  }

  @Override
  public BasketDataProvider get() {
    // Each call invokes the module method again. Any reuse of a BasketDataProvider would have to
    // come from BasketModule itself.
    return providesBasketDataProvider$di_release(module);
  }
}
