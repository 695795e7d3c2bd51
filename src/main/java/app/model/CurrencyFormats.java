/*
 * Builds a currency NumberFormat for a language-tag locale, capping how many fraction and integer
 * digits it prints.
 */
package app.model;

import java.text.NumberFormat;
import java.util.Locale;

public final class CurrencyFormats {

    public static final NumberFormat createLocaleFormat(String tag, int fractionMax, int maxDigits) {
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.forLanguageTag(tag));
        currencyFormat.setMaximumFractionDigits(fractionMax);
        currencyFormat.setMaximumIntegerDigits(maxDigits);

        return currencyFormat;
    }
}
