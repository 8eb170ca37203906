package customerservice

/** The contact-us form, with the reason it is opened for. */
data class ContactUsDestination(val customerServiceTitle: String, val travelOnParameter: String)
