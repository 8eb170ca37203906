package authtracking

/** Tracks the sign-in API calls. */
class AuthApiTracker
