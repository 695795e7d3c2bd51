/*
 * Lists three loading phases: none, in progress and done.
 */
package com.mividex.pinbox.mpos.ui.order

enum class LoadingState {
    NONE,
    LOADING,
    LOADING_DONE
}
