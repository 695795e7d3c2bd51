/*
 * Payment states that IdealViewModel posts and IdealFragment resets to NONE.
 */
package ideal

enum class PaymentState {
    NONE,
    LOADING,
    QR_RECEIVED,
    SUCCESS,
    FAILED,
    UNKNOWN
}
