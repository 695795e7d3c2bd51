/*
 * Records one throwable as suppressed by another through the standard addSuppressed, as the
 * SuppressorBase hook.
 */
package app.errors

import platform.SuppressorBase

open class ThrowableSuppressor : SuppressorBase() {
    override fun suppress(throwable: Throwable, suppressed: Throwable) {
        throwable.addSuppressed(suppressed)
    }
}
