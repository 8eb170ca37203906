package Ng

/** Which social sign-in buttons the login form offers. */
data class SocialButtonsUiState(val showGoogle: Boolean, val showFacebook: Boolean)
