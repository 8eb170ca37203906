// Stand-in for the Rokt SDK's per-execution state, ExecuteStateBag.
package com.raltetia.roktsdk

import java.lang.ref.WeakReference

class ExecuteStateBag(
    val viewName: String,
    val attributes: Map<String, String?>,
    val callback: WeakReference<Rokt.RoktCallback?>?,
    val placeholders: Map<String, WeakReference<Widget?>?>?,
    val eventCallback: Rokt.RoktEventCallback? = null
)
