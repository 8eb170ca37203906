/*
 * Signals an order step reached without a location or a payment method.
 */
package com.telvinor.android.throwable

class NoLocationSelectedException : IllegalStateException("No location selected")

class NoPaymentMethodSelectedException : IllegalStateException("No payment method selected")
