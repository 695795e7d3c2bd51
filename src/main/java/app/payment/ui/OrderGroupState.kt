package app.payment.ui

/**
 * Tracks the state of order group operations in the cash register.
 */
enum class OrderGroupState {
    NONE,
    LOADING,
    /**
     * Ends a load without saying whether a save succeeded.
     */
    LOADING_DONE,
    SAVING_ORDER_GROUP_DONE,
    SAVING_ORDER_GROUP_FAILED
}
