package com.renvalio.network

import ZE.DeferredCallAdapterFactory
import com.google.gson.GsonBuilder
import com.renvalio.utilities.date.gson.registerJavaTimeConverters
import network.AnnotatedConverterFactory
import network.AnonymousAuthInterceptor
import network.ClientTokenProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import serialization.KotlinJson
import standin.StandInServer

/** The services' Retrofit, built through the app's network pieces, against the stand-in server. */
class StandInRetrofit(var userToken: String? = "user-${System.nanoTime()}", var clientToken: String? = "client") : AutoCloseable {
    /**
     * Each instance owns one server; it starts during construction and stops in close.
     */
    private val server = StandInServer()
    /**
     * start returns the base URL that Retrofit is built on.
     */
    val url: String = server.start()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(url)
        .client(
            OkHttpClient.Builder().addInterceptor(
                AnonymousAuthInterceptor(object : ClientTokenProvider {
                    // The getters read the current property values each time they are called, so a
                    // token reassigned after construction is what the interceptor receives from
                    // then on.
                    override fun clientToken() = this@StandInRetrofit.clientToken
                    override fun userToken() = this@StandInRetrofit.userToken
                }),
            ).build(),
        )
        .addCallAdapterFactory(DeferredCallAdapterFactory())
        .addConverterFactory(AnnotatedConverterFactory(GsonBuilder().registerJavaTimeConverters().create(), KotlinJson()))
        .build()

    /**
     * reified lets callers write create<Service>() without passing a Class.
     */
    inline fun <reified T> create(): T = retrofit.create(T::class.java)

    override fun close() = server.close()
}
