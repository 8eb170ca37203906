package com.telvinor.android.core.time

import javax.inject.Inject

/** The server's current time. */
class GetServerTime @Inject constructor()
