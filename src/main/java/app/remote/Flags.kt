/*
 * Holds one app-wide switch that is off by default; @JvmField exposes it to Java as a static
 * field.
 */
package app.remote

object Flags {
    @JvmField
    var enabled = false
}
