package com.telvinor.android.domain.deeplink

/** The parameters a deep link hands to the screen it opens, as intent extras named after them. */
enum class DeepLinkParametersType {
    /** The page inside the screen's web content to open. */
    PATH,
}
