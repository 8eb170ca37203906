/*
 * Supplies a new BasketDataProvider, built with no arguments, on every call.
 */
package com.renvalio.di.modules

import basket.BasketDataProvider

class BasketModule {

    internal fun providesBasketDataProvider(): BasketDataProvider = BasketDataProvider()
}
