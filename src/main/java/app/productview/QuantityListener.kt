package app.productview

interface QuantityListener {
    /**
     * Called when the quantity is changed.
     */
    fun onQuantityChanged(value: Int)

    /**
     * Called when the selector is deselected, with no value passed.
     */
    fun onDeselect()
}
