/*
 * Multiplies cents by a fraction and truncates toward zero, so 199 times 0.5 gives 99.
 */
package app.model;

import java.math.BigDecimal;

public final class MoneyMath {

    public final static long multiplyToLong(int amountCents, BigDecimal fraction) {
        return fraction
                .multiply(new BigDecimal(amountCents))
                .longValue();
    }
}
