package com.telvinor.android.domain.voucher.repository

interface VoucherRepository {
    /** The voucher code entered for the restaurant, null when none. */
    suspend fun getVoucher(restaurantId: String): String?
}
