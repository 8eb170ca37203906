/*
 * The online-payment status reply: the order and restaurant it belongs to and the payment's ids.
 */
package com.telvinor.android.requests.result

class OnlinePaymentStatusRequestResult : RequestResult() {
    var orderNumber: String? = null
    var clientId: String? = null
    var restaurantName: String? = null
    var restaurantFranchise: String? = null
    var paymentReference: Int = 0
    var orderId: String? = null
    var cid: String? = null
    var psuid: String? = null
    var bic: String? = null
}
