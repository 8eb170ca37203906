// One pharmacy licence card as shown on the menu: the pharmacy, its licence text, a link and a logo.
package pharmacy

import com.renvalio.imageprovider.ImageRequest

data class DisplayPharmacyCard(
    val title: String,
    val licenceText: String,
    val linkText: String,
    val url: String,
    val logo: ImageRequest? = null,
)
