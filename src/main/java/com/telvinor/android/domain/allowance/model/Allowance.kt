/*
 * A payment allowance: its amount, whether it is available, and its id.
 */
package com.telvinor.android.domain.allowance.model

import java.math.BigDecimal

data class Allowance(val amount: BigDecimal, val isAvailable: Boolean, val id: String = "")
