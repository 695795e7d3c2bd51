package app.receipt.printer;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Creates currency formatters.
 */

public final class CurrencyFormats {

  /**
   * Builds a currency formatter for the provided language and decimal precision.
   *
   * @param localeTag language code such as {@code "en"} or {@code "es"}
   * @param maxFractionDigits desired decimal precision
   * @return configured {@link NumberFormat}
   */
  public static NumberFormat createCurrencyFormat(String localeTag, int maxFractionDigits) {
    NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.forLanguageTag(localeTag));
    // Only the maximum is set; if it is below the currency's minimum fraction digits, NumberFormat
    // lowers the minimum to match.
    currencyFormat.setMaximumFractionDigits(maxFractionDigits);
    return currencyFormat;
  }
}
