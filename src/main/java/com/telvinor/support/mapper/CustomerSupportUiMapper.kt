/*
 * Turns a support configuration into one of three screen models: a Zendesk chat, an in-app
 * assistant, or an email draft. mapToUiModel picks a model from the configured flow. Any case it
 * cannot serve goes to getChatOrEmailSupportFallback, which builds a chat model when it is given a
 * Zendesk configuration and an email model otherwise. The email model gets a random case id, a
 * subject and body built from translated texts, and a ready mailto URI. The mapper keeps no state
 * of its own beyond the injected text provider and feature toggle repository.
 */
package com.telvinor.support.mapper

import android.net.Uri
import com.telvinor.android.common.RandomStringGenerator
import com.telvinor.android.common.T
import com.telvinor.android.common.TextProvider
import com.telvinor.android.commonkotlin.logs.TakeawayLog
import com.telvinor.android.domain.country.model.Country
import com.telvinor.android.domain.experiments.repository.FeatureToggleRepository
import com.telvinor.android.domain.support.chat.model.ChatSessionDomainModel
import com.telvinor.android.domain.support.chat.model.getAllTags
import com.telvinor.android.domain.support.configuration.model.SupportFlow
import com.telvinor.android.domain.support.configuration.model.SupportTypeDomainModel
import com.telvinor.android.domain.support.configuration.model.ZendeskConfigurationDomainModel
import com.telvinor.support.assistant.mapper.AssistantActionUiMapper
import com.telvinor.support.model.CustomerSupportUiModel
import javax.inject.Inject

/**
 * Stateless apart from its injected dependencies, so one instance can map any number of screens.
 */
class CustomerSupportUiMapper @Inject constructor(
    private val textProvider: TextProvider,
    private val featureToggleRepository: FeatureToggleRepository,
) {

    /**
     * A null domainModel gives a null flow, which lands in the else branch and always yields the
     * email model, because no Zendesk configuration is passed there.
     */
    fun mapToUiModel(
        orderReference: String?,
        orderIdentifier: String?,
        domainModel: SupportTypeDomainModel?,
        lastChatSession: ChatSessionDomainModel?,
        isScooberRestaurant: Boolean,
        country: Country,
        isVisitor: Boolean,
        languageIso: String,
    ): CustomerSupportUiModel {
        return when (domainModel?.flow) {
            // The EMAIL flow never reads domainModel's Zendesk configuration, so it always
            // produces the email model even when chat credentials exist.
            SupportFlow.EMAIL -> getChatOrEmailSupportFallback(
                orderReference = orderIdentifier,
                lastTags = lastChatSession?.tags,
                lastOrderReference = lastChatSession?.orderReference,
                country = country,
                isScooberRestaurant = isScooberRestaurant,
                languageIso = languageIso,
                isVisitor = isVisitor,
            )
            // The chat model is built only when zendeskConfiguration is non-null. Otherwise the
            // same fallback runs with a log message and no config, so the result is email.
            SupportFlow.CHAT -> domainModel.zendeskConfiguration?.let { data ->
                CustomerSupportUiModel.ZendeskChatUiModel(
                    orderNumber = orderIdentifier.orEmpty(),
                    fullName = data.zendeskPersonalDetails.fullName,
                    emailAddress = data.zendeskPersonalDetails.emailAddress,
                    phoneNumber = data.zendeskPersonalDetails.phoneNumber,
                    accountKey = data.credentials.accountKey,
                    appIdentifier = data.credentials.appIdentifier,
                    department = if (isScooberRestaurant) {
                        // Scoober restaurants are routed to their own department, and the same
                        // rule is repeated in the fallback.
                        data.credentials.scooberDepartment
                    } else {
                        // The messaging toggle is read on every call, so its current value decides
                        // the tags each time a model is built.
                        data.credentials.department
                    },
                    tags = data.credentials.getAllTags(
                        featureToggleRepository.isZendeskMessagingEnabled(),
                        orderIdentifier,
                        isScooberRestaurant,
                        false,
                        languageIso,
                        isVisitor,
                    ),
                    lastTags = lastChatSession?.tags,
                    lastOrderNumber = lastChatSession?.orderReference,
                    zendeskCategory = "",
                )
            } ?: getChatOrEmailSupportFallback(
                orderReference = orderIdentifier,
                lastTags = lastChatSession?.tags,
                lastOrderReference = lastChatSession?.orderReference,
                country = country,
                logMessage = "Zendesk chat configuration not valid",
                isScooberRestaurant = isScooberRestaurant,
                languageIso = languageIso,
                isVisitor = isVisitor,
            )
            // This branch returns from mapToUiModel directly instead of yielding a value to the
            // when expression. The result is the same either way.
            SupportFlow.ASSISTANT -> {
                val assistantConfiguration = domainModel.assistantConfiguration
                // All three values must be present. For example, an order with an identifier but
                // no reference skips the assistant and uses the fallback instead.
                return if (orderReference != null && orderIdentifier != null && assistantConfiguration != null) {
                    val restaurantId = assistantConfiguration.restaurantId
                    val useChatIfAvailable = assistantConfiguration.useChatIfAvailable

                    // The arguments are positional, so their order must match AssistantUiModel's
                    // constructor: identifier, then reference.
                    CustomerSupportUiModel.AssistantUiModel(
                        orderIdentifier,
                        orderReference,
                        restaurantId,
                        useChatIfAvailable,
                        isScooberRestaurant,
                    )
                } else {
                    // Unlike the other fallbacks, this one passes the Zendesk configuration, so a
                    // missing assistant setup can still end in chat rather than email.
                    getChatOrEmailSupportFallback(
                        zendeskConfig = domainModel.zendeskConfiguration,
                        orderReference = orderIdentifier,
                        lastTags = lastChatSession?.tags,
                        lastOrderReference = lastChatSession?.orderReference,
                        country = country,
                        logMessage = "Assistant configuration not valid",
                        isScooberRestaurant = isScooberRestaurant,
                        languageIso = languageIso,
                        isVisitor = isVisitor,
                    )
                }
            }
            else -> getChatOrEmailSupportFallback(
                orderReference = orderIdentifier,
                lastTags = lastChatSession?.tags,
                lastOrderReference = lastChatSession?.orderReference,
                country = country,
                isScooberRestaurant = isScooberRestaurant,
                languageIso = languageIso,
                isVisitor = isVisitor,
            )
        }
    }

    /**
     * The parameter called orderReference receives the caller's orderIdentifier. It becomes the
     * order number, a tag input, and the order line in the mail body.
     */
    private fun getChatOrEmailSupportFallback(
        zendeskConfig: ZendeskConfigurationDomainModel? = null,
        orderReference: String?,
        lastTags: List<String>?,
        lastOrderReference: String?,
        country: Country,
        logMessage: String? = null,
        isScooberRestaurant: Boolean,
        languageIso: String,
        isVisitor: Boolean,
    ): CustomerSupportUiModel {
        // The chat model here mirrors the one in the CHAT branch, so a change to one should be
        // made in both.
        return zendeskConfig?.let { data ->
            CustomerSupportUiModel.ZendeskChatUiModel(
                orderNumber = orderReference.orEmpty(),
                fullName = data.zendeskPersonalDetails.fullName,
                emailAddress = data.zendeskPersonalDetails.emailAddress,
                phoneNumber = data.zendeskPersonalDetails.phoneNumber,
                accountKey = data.credentials.accountKey,
                appIdentifier = data.credentials.appIdentifier,
                department = if (isScooberRestaurant) {
                    data.credentials.scooberDepartment
                } else {
                    data.credentials.department
                },
                tags = data.credentials.getAllTags(
                    featureToggleRepository.isZendeskMessagingEnabled(),
                    orderReference,
                    isScooberRestaurant,
                    false,
                    languageIso,
                    isVisitor,
                ),
                lastTags = lastTags,
                lastOrderNumber = lastOrderReference,
                zendeskCategory = "",
            )
        } ?: run {
            // When no message is given, the default text is logged. This covers the EMAIL and
            // unknown flows.
            TakeawayLog.log(logMessage ?: "Assistant and zendesk chat not enabled")
            // One 8-character case id is shared by the subject and the model's caseId, so
            // the mail and the screen show the same case.
            val caseIdentifier = RandomStringGenerator.generateRandomString(AssistantActionUiMapper.CASE_ID_LENGTH)
            // The subject is built only after the case id exists, because the id is embedded in
            // it.
            val subject = getTranslatedSubject(caseIdentifier = caseIdentifier)
            // When the order reference is null, the body is the translated text followed by two
            // newlines and no order line.
            val body = getTranslatedBody(orderReference)
            // The mailto URI puts the support address first, then subject and body as encoded
            // query parameters (the subject's "%23" is encoded already).
            CustomerSupportUiModel.EmailSupportUiModel(
                orderNumber = orderReference.orEmpty(),
                subject = subject,
                emailAddress = country.customerSupportEmail,
                body = body,
                uri = Uri.parse(
                    "mailto:${country.customerSupportEmail}" +
                        "?subject=${Uri.encode(subject, "%")}" +
                        "&body=${Uri.encode(body)}",
                ),
                caseId = caseIdentifier,
                titleFallback = textProvider.get(T.foodtracker.popup.contact_us),
                messageFallback = textProvider.get(T.foodtracker.popup.mail_fail)
                    .replace("\$email", country.customerSupportEmail),
            )
        }
    }

    /**
     * Builds a subject such as "A - [B #ab12cd34]" from the two translated parts. Any
     * "<number_sign>" token in the joined text becomes "%23".
     */
    private fun getTranslatedSubject(caseIdentifier: String): String {
        // The replacement runs on the whole joined string, so a token inside the translated texts
        // is also turned into "%23".
        return (
            textProvider.get(T.takeaway.sidebar.mail_subject_cs_and) +
                " - [" +
                textProvider.get(T.takeaway.sidebar.mail_subject_case) +
                " #$caseIdentifier]"
            ).replace("<number_sign>", "%23")
    }

    /**
     * The "$order" placeholder in the translated order line is replaced with the reference. A
     * translation without it shows no number.
     */
    private fun getTranslatedBody(orderReference: String?): String {
        // orEmpty turns the null result of the let into an empty string, so the concatenation
        // never prints "null".
        return textProvider.get(T.foodtracker.popup.mail_body) +
            "\n\n" +
            orderReference?.let { orderNumber ->
                textProvider.get(T.takeaway.sidebar.mail_order_number)
                    .replace("\$order", orderNumber)
            }.orEmpty()
    }
}
