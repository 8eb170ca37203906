/*
 * Three chained mappers turn assistant data into domain models: AssistantDataMapper delegates the
 * contact reasons, which delegate their actions. At each level a null list becomes empty.
 */
package com.telvinor.android.data.assistant.mapper

import com.telvinor.android.data.assistant.model.AssistantContactActionDataModel
import com.telvinor.android.data.assistant.model.AssistantContactReasonDataModel
import com.telvinor.android.data.assistant.model.AssistantDataModel
import com.telvinor.android.domain.support.assistant.model.AssistantContactActionDomainModel
import com.telvinor.android.domain.support.assistant.model.AssistantContactReasonsDomainModel
import com.telvinor.android.domain.support.assistant.model.AssistantDomainModel
import javax.inject.Inject

class AssistantContactActionsDataMapper @Inject constructor() {
    /**
     * Each action keeps only the restaurant phone number.
     */
    fun map(actions: List<AssistantContactActionDataModel>?) =
        actions.orEmpty().map { AssistantContactActionDomainModel(it.restaurantPhoneNumber) }
}

class AssistantContactReasonsDataMapper @Inject constructor(private val actionsMapper: AssistantContactActionsDataMapper) {
    fun map(reasons: List<AssistantContactReasonDataModel>?) = reasons.orEmpty().map {
        // A null description becomes an empty string; the other fields are copied as they are.
        AssistantContactReasonsDomainModel(it.name, it.description.orEmpty(), it.zendeskCategory, it.contactUsUrl, actionsMapper.map(it.actions))
    }
}

class AssistantDataMapper @Inject constructor(private val reasonsMapper: AssistantContactReasonsDataMapper) {
    /**
     * Order type, status and the ETA flag are copied; only the reasons go through a mapper.
     */
    fun map(data: AssistantDataModel) =
        AssistantDomainModel(data.orderType, data.orderStatus, data.etaExceeded, reasonsMapper.map(data.contactReasons))
}
