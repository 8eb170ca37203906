// Gson's SerializedName under the name the network error models import.
package J8

typealias JsonFieldName = com.google.gson.annotations.SerializedName
