/*
 * Two-valued result of a backend call; isSuccess just returns the constructor flag.
 */
package api.service

/**
 * Result of a backend call handed to the (Outcome) -> Unit callbacks.
 */
enum class Outcome(val success: Boolean) {
    SUCCESS(true),
    FAILURE(false);

    val isSuccess: Boolean
        get() = success
}
