package com.renvalio.authorization.api.featureflags

/** Whether the token is refreshed before it expires. */
class PreemptiveRefreshTokenFeature
