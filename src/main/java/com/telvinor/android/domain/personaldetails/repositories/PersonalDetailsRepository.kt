/*
 * Reads the stored personal details; null when none have been saved.
 */
package com.telvinor.android.domain.personaldetails.repositories

import com.telvinor.android.domain.personaldetails.model.PersonalDetails

interface PersonalDetailsRepository {
    suspend fun getPersonalDetails(): PersonalDetails?
}
