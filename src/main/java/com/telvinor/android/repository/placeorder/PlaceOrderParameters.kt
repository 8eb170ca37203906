package com.telvinor.android.repository.placeorder

class PlaceOrderParameters {
    /** Whether an order pays with saved credentials, saves new ones, or neither. */
    enum class RecurringPaymentStatus {
        USE_SAVED_CREDENTIALS,
        SAVE_CREDENTIALS,
        NONE,
    }
}
