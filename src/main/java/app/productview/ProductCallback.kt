package app.productview

interface ProductCallback {
    /**
     * Told the field's whole text after each change.
     */
    fun onLabelChanged(label: String)

    /**
     * Called when the product is cleared, with no value passed.
     */
    fun onCleared()
}
