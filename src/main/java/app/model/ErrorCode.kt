package app.model

/**
 * Kinds of errors that can occur in the app.
 */
enum class ErrorCode {

    /**
     * Entries are compared by identity, so renaming one changes every place that checks for it.
     */
    GENERIC,

    BACKEND_OFFLINE,

    AMOUNT_INVALID,

    REFUND_DISABLED,

    CONNECTION_ERROR,

    SDK_BLOCKED,

    INVALID_TOKEN,

    PAYMENT_NOT_STORED,

    BACKEND_ERROR

}
