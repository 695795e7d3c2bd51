package ui.receipt

// Enum for receipt settings state
enum class ReceiptSettingsState {
    /**
     * States pushed through the view model's LiveData to drive the receipt screen.
     */
    NONE,
    LOADING,
    GLOBAL_SETTING_UPDATED
}
