package com.renvalio.imageprovider

/** Turns an image request into the URL of the image. */
fun interface ImageProvider {
    fun getImageUrl(request: ImageRequest): String
}
