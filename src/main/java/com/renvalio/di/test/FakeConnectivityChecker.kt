package com.renvalio.di.test

import connectivity.ConnectivityChecker

/** UI tests' connectivity: always online. */
object FakeConnectivityChecker : ConnectivityChecker {
    override fun isConnected(): Boolean = true
}
