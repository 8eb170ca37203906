// Retrofit's annotations under the names the consumer services import.
package http

typealias GetRequest = retrofit2.http.GET
typealias PostRequest = retrofit2.http.POST
typealias PutRequest = retrofit2.http.PUT
typealias PatchRequest = retrofit2.http.PATCH
typealias DeleteRequest = retrofit2.http.DELETE
typealias PathParam = retrofit2.http.Path
typealias QueryParam = retrofit2.http.Query
typealias BodyParam = retrofit2.http.Body
typealias RequestHeaders = retrofit2.http.Headers
