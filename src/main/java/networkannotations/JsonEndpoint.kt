// Marks a service method whose bodies are kotlinx.serialization models (see network.AnnotatedConverterFactory).
package networkannotations

@Target(AnnotationTarget.FUNCTION)
annotation class JsonEndpoint
