/*
 * An abstract hook: subclasses decide how the suppressed throwable is attached.
 */
package platform

/**
 * Attaches a suppressed throwable to the one that is reported.
 */
abstract class SuppressorBase {
    abstract fun suppress(throwable: Throwable, suppressed: Throwable)
}
