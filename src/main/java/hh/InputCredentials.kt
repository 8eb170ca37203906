package hh

/** The credentials typed into the login form. */
data class InputCredentials(val username: String, val password: String)
