// A request for an image of the given size; the image provider turns it into a URI.
package com.renvalio.imageprovider

data class ImageRequest(val id: String, val width: Int = 0, val height: Int = 0)
