package app.productview

interface ProductCallback {
    /**
     * label may be null.
     */
    fun onLabelChanged(label: String?)

    /**
     * Called when the product is cleared, with no value passed.
     */
    fun onCleared()
}
