package com.telvinor.android.common

/** The keys of the app's translated texts, read through [TextProviderImpl]. */
@Suppress("ClassName")
object T {
    object checkout {
        object payment {
            const val takeaway_pay_allowance = "checkout.payment.takeaway_pay_allowance"
            const val exact_cash = "checkout.payment.exact_cash"
            const val cash_amount = "checkout.payment.cash_amount"
        }
    }

    object checkout2 {
        object payment {
            const val title = "checkout2.payment.title"
            const val title2 = "checkout2.payment.title2"
        }

        object pay_with {
            const val cash_amount = "checkout2.pay_with.cash_amount"
        }

        object checkout_overview {
            const val payment_service_fee_percentage_v2 = "checkout2.checkout_overview.payment_service_fee_percentage_v2"
            const val payment_cash_exact_amount = "checkout2.checkout_overview.payment_cash_exact_amount"
        }
    }

    object payment_methods {
        object ideal {
            const val select_bank_on_psp = "payment_methods.ideal.select_bank_on_psp"
        }
    }

    object takeaway {
        object dialog {
            const val select_dialog = "takeaway.dialog.select_dialog"
            const val cancel_dialog = "takeaway.dialog.cancel_dialog"
        }
    }
}
