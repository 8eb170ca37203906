package formatting

import appconfig.CountryCode
import money.MoneyFormatter
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** How amounts are shown: in the country's currency, or in leva with the euro amount beside it (Bulgaria's changeover). */
enum class FormattingBehaviour { Default, DualCurrency }

/** Formats amounts in the currency of the app's country. */
class DefaultMoneyFormatter(
    private val countryCode: CountryCode,
    private val formattingBehaviour: FormattingBehaviour,
) : MoneyFormatter {
    private val locale = Locale(Locale.getDefault().language, countryCode.name)

    override fun format(amount: Number): String {
        val local = NumberFormat.getCurrencyInstance(locale).format(amount)
        if (formattingBehaviour != FormattingBehaviour.DualCurrency) return local
        val euros = BigDecimal(amount.toString()).divide(LEV_PER_EURO, 2, RoundingMode.HALF_UP)
        val euroFormat = NumberFormat.getCurrencyInstance(locale).apply { currency = Currency.getInstance("EUR") }
        return "$local (${euroFormat.format(euros)})"
    }

    private companion object {
        val LEV_PER_EURO = BigDecimal("1.95583")
    }
}
