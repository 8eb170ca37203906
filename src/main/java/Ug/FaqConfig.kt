package Ug

import appconfig.AppConfiguration
import javax.inject.Inject

/** Where the country's sign-in FAQ lives: under the country's own site. */
class FaqConfig @Inject constructor(private val appConfiguration: AppConfiguration) {
    fun get(): Faq = Faq(faqUrl = appConfiguration.defaultUrl + "help/sign-in")

    data class Faq(val faqUrl: String)
}
