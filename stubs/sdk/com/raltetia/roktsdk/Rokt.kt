// Stand-in for the Rokt SDK's Rokt entry class (only the callback types the app names).
package com.raltetia.roktsdk

object Rokt {
    interface RoktCallback
    interface RoktEventCallback
}
