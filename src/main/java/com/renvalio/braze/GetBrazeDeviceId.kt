package com.renvalio.braze

/** Looks up this install's Braze id. */
class GetBrazeDeviceId
