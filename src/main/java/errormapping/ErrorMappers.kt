package errormapping

import com.google.gson.Gson
import crashlogging.CrashLogger

/** Turns the accounts server's error bodies into errors (read with Gson, failures to the crash log). */
class AccountErrorMapper(val crashLogger: CrashLogger, val gson: Gson)

/** Turns the authentication server's error bodies into errors. */
class AuthErrorMapper(val crashLogger: CrashLogger, val gson: Gson)

/** Turns other servers' error bodies into errors. */
class ErrorMapper(val crashLogger: CrashLogger, val gson: Gson)
