package Ng

/** The sign-in flow a screen was opened from. */
enum class AuthFlowType { LOGIN }
