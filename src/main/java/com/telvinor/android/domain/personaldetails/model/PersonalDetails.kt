/*
 * The name, email and phone number an order is placed with.
 */
package com.telvinor.android.domain.personaldetails.model

data class PersonalDetails(val fullName: String, val emailAddress: String, val phoneNumber: String)
