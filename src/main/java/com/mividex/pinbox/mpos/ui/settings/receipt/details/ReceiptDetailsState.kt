/*
 * Enumerates the states of a receipt details screen, from NONE to a loaded preview.
 */
package com.mividex.pinbox.mpos.ui.settings.receipt.details

enum class ReceiptDetailsState {
    NONE,
    IMAGE_LOADED,
    LOADING,
    SAVING_DONE,
    PREVIEW_LOADED
}
