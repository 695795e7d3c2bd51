package app.model;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyFormatter {

    /**
     * paramName is used only as the label in the null check on number.
     */
    public static final NumberFormat createCurrencyFormat(BigDecimal number, String paramName,
            String localeTag, int fractionMax) {
        Intrinsics.checkNotNullParameter(number, paramName);
        // The locale is parsed from a language tag, so the country part is taken out of
        // it.
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.forLanguageTag(localeTag));
        currencyFormat.setMaximumFractionDigits(fractionMax);

        return currencyFormat;
    }
}
