@file:Suppress("ClassName")

package com.telvinor.android.common

/**
 * The text keys the support screens ask [TextProvider] for.
 */
object T {
    object foodtracker {
        object popup {
            const val contact_us = "foodtracker.popup.contact_us"
            const val mail_fail = "foodtracker.popup.mail_fail"
            const val mail_body = "foodtracker.popup.mail_body"
        }
    }

    object takeaway {
        object sidebar {
            const val mail_subject_cs_and = "takeaway.sidebar.mail_subject_cs_and"
            const val mail_subject_case = "takeaway.sidebar.mail_subject_case"
            const val mail_order_number = "takeaway.sidebar.mail_order_number"
            const val email_client_selector = "takeaway.sidebar.email_client_selector"
        }
    }

    object assistant {
        object contact_us_email {
            const val assistant_email_subject = "assistant.contact_us_email.assistant_email_subject"
        }
    }
}
