/*
 * Send progress: NONE at first, LOADING while sending, then SUCCESS or FAIL.
 */
package receipt2

enum class SendStatus {
    NONE,
    LOADING,
    SUCCESS,
    FAIL
}
