package appconfig

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The Retrofit service [T] with Gson at [defaultUrl], or at this machine's stand-in server where the setting standin.server.url is made. */
inline fun <reified T> gsonService(defaultUrl: String): T = Retrofit.Builder()
    .baseUrl(System.getProperty("standin.server.url") ?: defaultUrl)
    .addConverterFactory(GsonConverterFactory.create())
    .build()
    .create(T::class.java)
