/*
 * Turns the assistant content into the overview UI model. It gives either a Success that lists
 * each contact reason by name, with a click that hands the matching domain reason back to the
 * caller, or an Error carrying the two fallback handlers.
 */
package com.telvinor.support.assistant.screen.overview.mapper

import com.telvinor.android.domain.support.assistant.model.AssistantContactReasonsDomainModel
import com.telvinor.android.domain.support.assistant.model.AssistantDomainModel
import com.telvinor.support.assistant.screen.overview.model.AssistantOverviewUiModel
import javax.inject.Inject

class AssistantOverviewUiMapper @Inject constructor() {
    /**
     * No content, or content without contact reasons, gives the error screen.
     */
    fun map(
        assistantDomainModel: AssistantDomainModel?,
        onContactReasonClick: (AssistantContactReasonsDomainModel) -> Unit,
        onHelpCenterClick: () -> Unit,
        onContactUsClick: () -> Unit,
    ): AssistantOverviewUiModel {
        // A null model and a null reason list both become an empty list, so both reach the error
        // branch.
        val reasons = assistantDomainModel?.contactReasons.orEmpty()
        if (reasons.isEmpty()) return AssistantOverviewUiModel.Error(onHelpCenterClick, onContactUsClick)
        return AssistantOverviewUiModel.Success(
            reasons.map { reason -> AssistantOverviewUiModel.ContactReasonUiModel(reason.name) { onContactReasonClick(reason) } },
        )
    }
}
