package com.renvalio.analytics.branchio

/** The EEA countries whose consent Branch is told of (the Digital Markets Act). */
class BranchDmaForEeaCountryConfig
