/*
 * Builds the UI models for the support assistant's contact actions from Zendesk configuration and
 * order details. mapContactUsUiModel chooses between two paths: a Zendesk chat model when both
 * credentials and personal details are present, and an email support model otherwise. The chat
 * path reads a feature toggle and derives tags from the credentials. The email path fills
 * placeholders in localized strings from the text provider. The help center, phone call and
 * contact form mappers only wrap their arguments in the matching model.
 */
package com.telvinor.support.assistant.mapper

import com.telvinor.android.common.RandomStringGenerator
import com.telvinor.android.common.T
import com.telvinor.android.common.TextProvider
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository
import com.telvinor.android.domain.support.assistant.model.ZendeskConfigurationDomainModel
import com.telvinor.android.domain.support.chat.model.ChatSessionDomainModel
import com.telvinor.android.domain.support.chat.model.ZendeskCredentialsDomainModel
import com.telvinor.android.domain.support.chat.model.ZendeskPersonalDetailsDomainModel
import com.telvinor.android.domain.support.chat.model.getAllTags
import com.telvinor.support.assistant.model.AssistantActionUiModel.ContactUsUiModel
import com.telvinor.support.assistant.model.AssistantActionUiModel.ContactUsUiModel.EmailSupportUiModel
import com.telvinor.support.assistant.model.AssistantActionUiModel.ContactUsUiModel.ZendeskChatUiModel
import com.telvinor.support.assistant.model.AssistantActionUiModel.HelpCenterUiModel
import com.telvinor.support.assistant.model.AssistantActionUiModel.PhoneCallUiModel

import javax.inject.Inject

/**
 * The text provider is used only by the email path, and the toggle repository only by the chat
 * path.
 */
class AssistantActionUiMapper @Inject constructor(
    private val textProvider: TextProvider,
    private val featureToggleRepository: FeatureToggleRepository
) {

    fun mapContactUsUiModel(
        domainModel: ZendeskConfigurationDomainModel,
        orderIdentifier: String,
        orderReference: String,
        lastChatSession: ChatSessionDomainModel?,
        isScooberRestaurant: Boolean,
        languageIso: String,
        isVisitor: Boolean
    ): ContactUsUiModel {
        val credentials = domainModel.zendeskCredentials
        val personalDetails = domainModel.zendeskPersonalDetails
        // Chat needs both values, so if either one is null the result falls back to email support.
        return if (credentials != null && personalDetails != null) {
            mapZendeskChatUiModel(
                orderReference = orderReference,
                personalDetails = personalDetails,
                credentials = credentials,
                lastChatSession = lastChatSession,
                isScooberRestaurant = isScooberRestaurant,
                languageIso = languageIso,
                isVisitor = isVisitor
            )
        } else {
            // The email path gets orderIdentifier, while the chat path gets orderReference. The
            // two order values are not interchangeable here.
            mapEmailSupportUiModel(
                orderReference = orderIdentifier,
                emailAddress = domainModel.customerSupportEmailAddress
            )
        }
    }

    fun mapHelpCenterUiModel(url: String) = HelpCenterUiModel(url)

    fun mapPhoneCallUiModel(phoneNumber: String): PhoneCallUiModel = PhoneCallUiModel(phoneNumber)

    /**
     * zendeskCategory defaults to null, and mapContactUsUiModel never passes one. Chat models
     * built through that path therefore carry an empty category and untagged category input.
     */
    fun mapZendeskChatUiModel(
        orderReference: String,
        personalDetails: ZendeskPersonalDetailsDomainModel,
        credentials: ZendeskCredentialsDomainModel,
        lastChatSession: ChatSessionDomainModel?,
        isScooberRestaurant: Boolean,
        languageIso: String,
        isVisitor: Boolean,
        zendeskCategory: String? = null
    ): ZendeskChatUiModel {
        // The messaging toggle is read on every call. The tags always mark the assistant flow.
        val tags = credentials.getAllTags(
            isZendeskMessagingEnabled = featureToggleRepository.isZendeskMessagingEnabled(),
            orderReference = orderReference,
            isScooberRestaurant = isScooberRestaurant,
            isAssistantFlow = true,
            languageIso = languageIso,
            isVisitor = isVisitor,
            zendeskCategory = zendeskCategory
        )

        // A null zendeskCategory is passed to the tags as null but stored as "" in the model.
        // lastOrderNumber and lastTags stay null when there is no previous session.
        return ZendeskChatUiModel(
            orderReference = orderReference,
            fullName = personalDetails.fullName,
            emailAddress = personalDetails.emailAddress,
            phoneNumber = personalDetails.phoneNumber,
            accountKey = credentials.accountKey,
            appIdentifier = credentials.appIdentifier,
            department = when (isScooberRestaurant) {
                // Restaurants flagged as Scoober are routed to the separate Scoober department.
                // All others use the default department.
                true -> credentials.scooberDepartment
                false -> credentials.department
            },
            tags = tags,
            lastOrderNumber = lastChatSession?.orderReference,
            lastTags = lastChatSession?.tags,
            zendeskCategory = zendeskCategory.orEmpty()
        )
    }

    fun mapContactFormUiModel(contactUsUrl: String, userToken: String) = ContactUsUiModel.ContactFormUiModel(contactUsUrl, userToken)

    fun mapEmailSupportUiModel(orderReference: String, emailAddress: String): EmailSupportUiModel {
        // A new random id is generated on each call, so two calls for the same order produce
        // different subjects.
        val caseId = RandomStringGenerator.generateRandomString(CASE_ID_LENGTH)
        // The dollar signs are escaped so Kotlin treats them as literal placeholder text, not
        // string templates. replace swaps every occurrence and leaves the text unchanged if a
        // placeholder is missing.
        val emailSubject = textProvider
            .get(T.assistant.contact_us_email.assistant_email_subject)
            .replace("\$platform", "Android")
            .replace("\$caseId", caseId)
        // The order reference becomes the whole email body, for example "$order" filled with the
        // identifier passed in.
        val orderMessage = textProvider.get(T.takeaway.sidebar.mail_order_number).replace("\$order", orderReference)
        val contactMessage = textProvider.get(T.foodtracker.popup.contact_us)
        // The failure text names the support address, so the user can still write to it by hand
        // when no mail client handles the intent.
        val failureMessage = textProvider.get(T.foodtracker.popup.mail_fail).replace("\$email", emailAddress)
        val chooserHeader = textProvider.get(T.takeaway.sidebar.email_client_selector)

        // The contact and failure strings are passed as fallbacks next to the chooser title and
        // the main fields.
        return EmailSupportUiModel(
            subject = emailSubject,
            address = emailAddress,
            body = orderMessage,
            chooserTitle = chooserHeader,
            titleFallback = contactMessage,
            messageFallback = failureMessage
        )
    }

    companion object {
        /**
         * internal keeps the case id length visible across the module as well as inside this
         * class.
         */
        internal const val CASE_ID_LENGTH = 8
    }
}
