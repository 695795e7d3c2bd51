package app.terminal2

import app.model.VatRate

/**
 * A null or unlisted rate gives an empty label.
 */
internal object FeePercentFormatter {
fun toPercentLabel(vatRate: VatRate?): String = when (vatRate) {
  VatRate.ZERO -> "0%"
  VatRate.LOW -> "9%"
  VatRate.REGULAR -> "21%"
  else -> ""
}
}

/** The label of a rate, as the product editor asks for it. */
internal fun VatRate?.toPercentLabel(): String = FeePercentFormatter.toPercentLabel(this)
