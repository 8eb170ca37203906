/*
 * DeferredCallAdapterFactory lets Retrofit return kotlinx.coroutines' Deferred: the call
 * starts at once, and the Deferred completes with the body or fails with HttpException / IOException.
 */
package ZE

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class DeferredCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null lets Retrofit try the next factory for any return type other than
        // Deferred.
        if (getRawType(returnType) != Deferred::class.java) return null
        // The cast fails for a raw Deferred without a type argument; the argument's upper bound,
        // e.g. User for Deferred<out User>, becomes the body type the converter parses.
        val bodyType = getParameterUpperBound(0, returnType as ParameterizedType)
        return object : CallAdapter<Any, Deferred<Any>> {
            override fun responseType(): Type = bodyType

            override fun adapt(call: Call<Any>): Deferred<Any> {
                val deferred = CompletableDeferred<Any>()
                // Cancelling the Deferred also cancels the HTTP call; normal or exceptional
                // completion leaves the call alone.
                deferred.invokeOnCompletion { if (deferred.isCancelled) call.cancel() }
                call.enqueue(object : Callback<Any> {
                    override fun onResponse(call: Call<Any>, response: Response<Any>) {
                        val body = response.body()
                        // A successful status with no body, such as 204, is treated like an error
                        // response and fails with HttpException.
                        if (response.isSuccessful && body != null) deferred.complete(body)
                        else deferred.completeExceptionally(HttpException(response))
                    }

                    override fun onFailure(call: Call<Any>, t: Throwable) {
                        deferred.completeExceptionally(t)
                    }
                })
                return deferred
            }
        }
    }
}
