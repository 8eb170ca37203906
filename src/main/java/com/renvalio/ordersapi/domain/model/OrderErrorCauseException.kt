/*
 * Carries an OrderError through exception flow, with no message or cause set.
 */
package com.renvalio.ordersapi.domain.model

import orders.OrderError

class OrderErrorCauseException(val orderError: OrderError) : Exception()
