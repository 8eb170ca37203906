/*
 * Markers on service methods whose bodies are kotlinx.serialization models: AnnotatedConverterFactory
 * reads them to pick the kotlinx converter; a method without one goes through Gson.
 */
package network

@Target(AnnotationTarget.FUNCTION)
annotation class ApiCall

@Target(AnnotationTarget.FUNCTION)
annotation class ApiEndpoint

@Target(AnnotationTarget.FUNCTION)
annotation class RequestMarker

@Target(AnnotationTarget.FUNCTION)
annotation class DefaultApi

@Target(AnnotationTarget.FUNCTION)
annotation class Marker

/** Names the API (host) a call belongs to; its body is a kotlinx model too. */
@Target(AnnotationTarget.FUNCTION)
annotation class Api(val value: String)

@Target(AnnotationTarget.FUNCTION)
annotation class ApiMeta(val api: String)
