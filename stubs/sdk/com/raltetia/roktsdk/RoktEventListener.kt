// Stand-in for the Rokt SDK's RoktEventListener.
package com.raltetia.roktsdk

interface RoktEventListener
