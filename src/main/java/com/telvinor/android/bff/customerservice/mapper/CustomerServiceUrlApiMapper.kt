package com.telvinor.android.bff.customerservice.mapper

import javax.inject.Inject

/** Nothing asks for the customer-service URL yet, so it maps nothing yet. */
class CustomerServiceUrlApiMapper @Inject constructor()
