// Marks a service method whose bodies are kotlinx.serialization models (see network.AnnotatedConverterFactory).
package api

@Target(AnnotationTarget.FUNCTION)
annotation class ApiRequest
