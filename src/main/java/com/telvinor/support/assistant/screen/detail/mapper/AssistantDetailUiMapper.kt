package com.telvinor.support.assistant.screen.detail.mapper

import com.telvinor.android.R
import com.telvinor.android.domain.support.assistant.model.AssistantContactReasonsDomainModel
import com.telvinor.support.assistant.screen.detail.model.AssistantDetailUiModel
import com.telvinor.support.assistant.screen.detail.model.AssistantDetailUiModel.Action
import javax.inject.Inject

class AssistantDetailUiMapper @Inject constructor() {
    /**
     * Chat is offered while an agent is online, else the contact form where the reason has one;
     * the call only where the phone can call and the restaurant has a number.
     */
    fun map(
        domainModel: AssistantContactReasonsDomainModel,
        isPhoneCallAvailable: Boolean,
        isAgentAvailable: Boolean,
        onChatClick: () -> Unit,
        onContactFormClick: () -> Unit,
        onHelpCenterClick: () -> Unit,
        onCallRestaurantClick: () -> Unit,
    ): AssistantDetailUiModel {
        val phoneNumber = domainModel.actions.firstOrNull()?.restaurantPhoneNumber
        val actions = listOfNotNull(
            Action(R.string.assistant_chat, onChatClick).takeIf { isAgentAvailable },
            Action(R.string.assistant_contact_form, onContactFormClick).takeIf { !isAgentAvailable && domainModel.contactUsUrl != null },
            Action(R.string.assistant_call_restaurant, onCallRestaurantClick).takeIf { isPhoneCallAvailable && phoneNumber != null },
            Action(R.string.assistant_help_centre, onHelpCenterClick),
        )
        return AssistantDetailUiModel(domainModel.name, domainModel.description, domainModel.contactUsUrl, phoneNumber, actions)
    }
}
