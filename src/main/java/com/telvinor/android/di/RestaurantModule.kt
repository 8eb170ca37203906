/*
 * Binds the restaurant and order-mode repository interfaces to their implementations and builds
 * the Retrofit restaurant info service against the configured default URL with Gson conversion.
 */
package com.telvinor.android.di

import appconfig.AppConfiguration
import com.telvinor.android.data.restaurant.repository.RestaurantRepositoryImpl
import com.telvinor.android.domain.ordermode.repository.OrderModeAndOrderFlowRepository
import com.telvinor.android.domain.restaurant.repository.RestaurantRepository
import com.telvinor.android.local.ordermode.OrderModeAndOrderFlowRepositoryImpl
import com.telvinor.android.repositories.restaurantinfo.RestaurantInfoService
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The selected restaurant and order mode the menu, basket and checkout use cases read. */
@Module
@InstallIn(SingletonComponent::class)
interface RestaurantModule {
    @Binds
    fun restaurantRepository(repository: RestaurantRepositoryImpl): RestaurantRepository

    @Binds
    fun orderModeAndOrderFlowRepository(repository: OrderModeAndOrderFlowRepositoryImpl): OrderModeAndOrderFlowRepository
}

/** The country's restaurant server. */
@Module
@InstallIn(SingletonComponent::class)
object RestaurantServiceModule {
    /**
     * Unscoped, so each injection gets a new Retrofit and service reading defaultUrl then; the
     * singleton repository keeps the one it got when first built.
     */
    @Provides
    fun restaurantInfoService(appConfiguration: AppConfiguration): RestaurantInfoService = Retrofit.Builder()
        .baseUrl(appConfiguration.defaultUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(RestaurantInfoService::class.java)
}
