package app.receipt.printer;

import java.text.NumberFormat;

/**
 * Formatting for amount ratios.
 */
public final class AmountFormats {

  /**
   * Formats {@code amount / divisor} using the provided {@link NumberFormat}.
   *
   * @param amount amount to divide
   * @param divisor divisor applied to the amount
   * @param format formatter that controls currency/decimal style
   * @return the formatted text
   */
  public static String bindRatio(double amount, double divisor, NumberFormat format, String expression) {
    // A zero divisor gives Infinity or NaN from double division, and that value is formatted
    // without any exception.
    String formatted = format.format(amount / divisor);
    return formatted;
  }
}
