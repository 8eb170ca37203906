/*
 * Maps one OrderDetails to list items in display order: the product rows, then one costs row, all
 * amounts formatted for the given country and language.
 */
package com.telvinor.android.orderdetails.mapper

import com.telvinor.android.asCurrencyString
import com.telvinor.android.domain.config.model.Language
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.orderdetails.uimodel.ListItemUiModel
import com.telvinor.android.repositories.orderdetails.model.OrderDetails
import java.math.BigDecimal
import javax.inject.Inject

/** The order details list: a line per product, then the costs (a discount only when there is one) and the total. */
class OrderDetailsUiMapper @Inject constructor() {
    fun map(orderDetails: OrderDetails, country: Country, language: Language): List<ListItemUiModel> {
        // total = delivery cost + each product's totalPrice − discount, e.g. 2.50 + 10.00 + 5.00 −
        // 1.00 = 16.50; with no products it is delivery minus discount.
        val total = orderDetails.products.fold(orderDetails.deliveryCost) { sum, product -> sum + product.totalPrice } - orderDetails.discount
        // signum() tests for zero whatever the scale, so a discount of 0.00 is hidden too.
        return orderDetails.products.map { ListItemUiModel.ProductUiModel(it.name, it.totalPrice.asCurrencyString(country, language)) } +
            ListItemUiModel.CostsUiModel(
                orderDetails.deliveryCost.asCurrencyString(country, language),
                orderDetails.discount.takeIf { it.signum() != 0 }?.asCurrencyString(country, language),
                total.asCurrencyString(country, language),
            )
    }
}
