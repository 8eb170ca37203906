package com.renvalio.authorization.ui.social

import Ng.SocialButtonsUiState

/** Told which social sign-in buttons to show. */
interface SocialButtonsListener {
    fun onSocialButtonsStateChanged(socialButtonsUiState: SocialButtonsUiState)
}
