/*
 * Adds a scale to a BigDecimal's hash code, then multiplies by a factor.
 */
package app.model;

import java.math.BigDecimal;

public final class BigDecimalHash {

    public static final int hashScaled(BigDecimal number, int scale, int multiplier) {
        return (number.hashCode() + scale) * multiplier;
    }
}
