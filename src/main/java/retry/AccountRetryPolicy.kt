package retry

/** How the accounts client retries a failed call. */
class AccountRetryPolicy
