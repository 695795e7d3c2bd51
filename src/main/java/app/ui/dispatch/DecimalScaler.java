/*
 * Divides a BigDecimal exactly by an int; a non-terminating quotient or a zero divisor throws
 * ArithmeticException.
 */
package app.ui.dispatch;

import java.math.BigDecimal;

public final class DecimalScaler {
    public static BigDecimal divideBy(int divisor, BigDecimal decimal) {
        return decimal.divide(new BigDecimal(divisor));
    }
}
