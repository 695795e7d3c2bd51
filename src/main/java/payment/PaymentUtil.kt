/*
 * Passes both arguments straight to PaymentHelper.calculateVat and returns its result.
 */
package payment

import app.model.VatRate
import payment2.PaymentHelper
import java.math.BigDecimal

/**
 * The VAT share of the payment, as the receipt and cash-order builders ask for it; the sum itself
 * is made by [PaymentHelper.calculateVat].
 */
object PaymentUtil {

    /**
     * JvmStatic gives Java callers a static method, and JvmName keeps its plain name, which
     * internal would otherwise mangle.
     */
    @JvmStatic
    @JvmName("calculateVat")
    internal fun calculateVat(vatType: VatRate, prefix: Boolean): BigDecimal =
        PaymentHelper.calculateVat(vatType, prefix)
}
