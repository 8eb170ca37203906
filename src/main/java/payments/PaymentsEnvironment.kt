package payments

/** Google Pay's environments (WalletConstants values). */
object PaymentsEnvironment {
    const val TEST = 3
}
