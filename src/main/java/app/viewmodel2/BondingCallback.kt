/*
 * Single-method callback for a failed terminal bond; no failure detail is passed.
 */
package app.viewmodel2

/**
 * Told when pairing with a terminal did not end in a bond.
 */
interface BondingCallback {
    fun onBondingFailed()
}
