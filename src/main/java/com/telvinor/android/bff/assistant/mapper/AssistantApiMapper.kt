/*
 * Turns the BFF's assistant answer into data models in three nested steps: the answer, its contact
 * reasons, then each reason's actions. Each mapper is injected into the one above it.
 */
package com.telvinor.android.bff.assistant.mapper

import com.telvinor.android.bff.assistant.model.AssistantApiModel
import com.telvinor.android.bff.assistant.model.AssistantContactActionApiModel
import com.telvinor.android.bff.assistant.model.AssistantContactReasonApiModel
import com.telvinor.android.data.assistant.model.AssistantContactActionDataModel
import com.telvinor.android.data.assistant.model.AssistantContactReasonDataModel
import com.telvinor.android.data.assistant.model.AssistantDataModel
import javax.inject.Inject

class AssistantApiMapper @Inject constructor(private val reasonsMapper: AssistantContactReasonsApiMapper) {
    /**
     * Null contactReasons stay null instead of becoming an empty list, and an empty list maps to
     * an empty list.
     */
    fun mapToData(api: AssistantApiModel) =
        AssistantDataModel(api.orderType, api.orderStatus, api.etaExceeded, api.contactReasons?.let(reasonsMapper::mapToData))
}

class AssistantContactReasonsApiMapper @Inject constructor(private val actionsMapper: AssistantContactActionsApiMapper) {
    fun mapToData(reasons: List<AssistantContactReasonApiModel>) = reasons.map {
        // Each reason keeps its fields in the same order. Null actions stay null, as reasons do
        // above.
        AssistantContactReasonDataModel(it.name, it.description, it.zendeskCategory, it.contactUsUrl, it.actions?.let(actionsMapper::mapToData))
    }
}

class AssistantContactActionsApiMapper @Inject constructor() {
    fun mapToData(actions: List<AssistantContactActionApiModel>) = actions.map { AssistantContactActionDataModel(it.restaurantPhoneNumber) }
}
