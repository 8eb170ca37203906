package com.renvalio.media

import com.renvalio.imageprovider.ImageUriProvider
import com.renvalio.imageprovider.PlaceHolderProvider
import com.squareup.picasso.Picasso
import imaging.CoilFeature

/** Loads the app's images: Picasso, the image addresses and placeholders, and the Coil switch (MediaModule). */
class ImageLoader(
    val picasso: Picasso,
    val imageUriProvider: ImageUriProvider,
    val placeHolderProvider: PlaceHolderProvider,
    val coilFeature: CoilFeature,
)
