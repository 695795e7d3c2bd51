package app.terminal2

import app.model.VatRate

/**
 * A null or unlisted rate gives an empty label.
 */
internal fun VatRate?.toPercentLabel(): String = when (this) {
  VatRate.ZERO -> "0%"
  VatRate.LOW -> "9%"
  VatRate.REGULAR -> "21%"
  else -> ""
}
}
