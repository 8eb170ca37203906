/*
 * The two delivery types a restaurant can have.
 */
package com.telvinor.android.domain.restaurant.model

enum class DeliveryType { RESTAURANT, SCOOBER }
