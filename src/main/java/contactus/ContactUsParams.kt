package contactus

/** What the contact-us form opens with: the contact reason and the kind of contact. */
data class ContactUsParams(val reason: String, val type: String)
