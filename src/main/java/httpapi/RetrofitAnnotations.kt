// Retrofit's annotations under the names the version-status services import.
package httpapi

typealias Endpoint = retrofit2.http.GET
typealias PathParam = retrofit2.http.Path
