/*
 * Maps the app's country to one brand, and that brand to its logo or name resource. brandOf is the
 * only country-to-brand table, and both pickers branch on its result, so moving a country there
 * changes its logo and name together. Each picker gets its country once through injection and
 * reads it on every call.
 */
package branding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import appconfig.CountryCode
import com.telvinor.android.R
import javax.inject.Inject

/** One logo per brand, in this order. */
class BrandLogos(
    @DrawableRes val justEat: Int,
    @DrawableRes val menulog: Int,
    @DrawableRes val lieferando: Int,
    @DrawableRes val thuisbezorgd: Int,
    @DrawableRes val bistro: Int,
    @DrawableRes val pyszne: Int,
    @DrawableRes val takeaway: Int,
)

/** The brand the app carries in each country. */
internal enum class Brand { JUST_EAT, MENULOG, LIEFERANDO, THUISBEZORGD, BISTRO, PYSZNE, TAKEAWAY }

/**
 * Any country not named here falls to JUST_EAT. For example, AT gives LIEFERANDO, the same brand
 * as DE.
 */
internal fun brandOf(countryCode: CountryCode): Brand = when (countryCode) {
    CountryCode.AU, CountryCode.NZ -> Brand.MENULOG
    CountryCode.DE, CountryCode.AT -> Brand.LIEFERANDO
    CountryCode.NL -> Brand.THUISBEZORGD
    CountryCode.SK -> Brand.BISTRO
    CountryCode.PL -> Brand.PYSZNE
    CountryCode.BE, CountryCode.BG, CountryCode.LU, CountryCode.IL -> Brand.TAKEAWAY
    else -> Brand.JUST_EAT
}

class BrandLogoPicker @Inject constructor(private val countryCode: CountryCode) {
    @DrawableRes
    fun pickBrandLogo(logos: BrandLogos): Int = when (brandOf(countryCode)) {
        Brand.JUST_EAT -> logos.justEat
        Brand.MENULOG -> logos.menulog
        Brand.LIEFERANDO -> logos.lieferando
        Brand.THUISBEZORGD -> logos.thuisbezorgd
        Brand.BISTRO -> logos.bistro
        Brand.PYSZNE -> logos.pyszne
        Brand.TAKEAWAY -> logos.takeaway
    }
}

class BrandNamePicker @Inject constructor(private val countryCode: CountryCode) {
    @StringRes
    fun pickBrandName(): Int = when (brandOf(countryCode)) {
        Brand.JUST_EAT -> R.string.brand_just_eat
        Brand.MENULOG -> R.string.brand_menulog
        Brand.LIEFERANDO -> R.string.brand_lieferando
        Brand.THUISBEZORGD -> R.string.brand_thuisbezorgd
        Brand.BISTRO -> R.string.brand_bistro
        Brand.PYSZNE -> R.string.brand_pyszne
        Brand.TAKEAWAY -> R.string.brand_takeaway
    }
}
