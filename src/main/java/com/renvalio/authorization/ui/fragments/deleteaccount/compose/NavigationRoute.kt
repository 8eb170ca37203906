/*
 * Groups the serializable route objects for the landing and success destinations.
 */
package com.renvalio.authorization.ui.fragments.deleteaccount.compose

import kotlinx.serialization.Serializable

internal sealed class NavigationRoute(){
    @Serializable
    data object Landing : NavigationRoute()

    @Serializable
    data object Success : NavigationRoute()
}
