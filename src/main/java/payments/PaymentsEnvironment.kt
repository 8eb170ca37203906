package payments

/** Google Pay's environments (WalletConstants values). */
object PaymentsEnvironment {
    const val PRODUCTION = 1
    const val TEST = 3
}
