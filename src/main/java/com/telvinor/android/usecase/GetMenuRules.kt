package com.telvinor.android.usecase

import javax.inject.Inject

/** The restaurant's menu rules. */
class GetMenuRules @Inject constructor()
