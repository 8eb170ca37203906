/*
 * Picks the JSON converter per service method: methods carrying one of the kotlinx markers
 * (ApiCall, JsonEndpoint, ...) use kotlinx.serialization with the app's KotlinJson, the rest use Gson.
 */
package network

import com.google.gson.Gson
import kotlinx.serialization.ExperimentalSerializationApi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import serialization.KotlinJson
import java.lang.reflect.Type

class AnnotatedConverterFactory(gson: Gson, kotlinJson: KotlinJson) : Converter.Factory() {
    private val gsonFactory = GsonConverterFactory.create(gson)

    @OptIn(ExperimentalSerializationApi::class)
    private val kotlinFactory = kotlinJson.json.asConverterFactory("application/json; charset=UTF-8".toMediaType())

    private fun factoryFor(annotations: Array<out Annotation>): Converter.Factory =
        if (annotations.any { it.annotationClass in KOTLIN_MARKERS }) kotlinFactory else gsonFactory

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? = factoryFor(annotations).responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? {
        val factory = factoryFor(methodAnnotations)
        // A body declared as Any has no kotlinx serializer; Gson writes it from its runtime type.
        return runCatching { factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit) }
            .getOrElse { gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit) }
    }

    private companion object {
        val KOTLIN_MARKERS = setOf(
            ApiCall::class, ApiEndpoint::class, RequestMarker::class, DefaultApi::class, Marker::class,
            Api::class, ApiMeta::class, networkannotations.JsonEndpoint::class, api.ApiRequest::class,
        )
    }
}
