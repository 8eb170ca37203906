package tokenparsing

/** Reads the user's details from a token. */
class ParseTokenForUserDetailsUseCase
