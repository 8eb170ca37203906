package Ag

/** The sign-in screens' analytics events. */
enum class AuthEvent { LOGIN_SCREEN_VIEW, LOGIN_FORM_STARTED, LOGIN_CLICKED, CREATE_ACCOUNT_CLICKED, RESET_PASSWORD_CLICKED }
