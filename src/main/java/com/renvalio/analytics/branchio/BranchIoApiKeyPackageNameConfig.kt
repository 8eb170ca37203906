package com.renvalio.analytics.branchio

/** Which Branch key goes with which app package. */
class BranchIoApiKeyPackageNameConfig
