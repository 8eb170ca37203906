// Stand-in for the Rokt SDK's LayoutCloseHandler.
package com.raltetia.roktsdk.ui

interface LayoutCloseHandler {
    fun closeLayout()
}
