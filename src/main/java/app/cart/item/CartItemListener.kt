/*
 * Events a cart item view reports to its owner, covering taps, deletion, and quantity and title
 * changes.
 */
package app.cart.item

interface CartItemListener {

    fun onDeleteRequested()
    fun onLongPressed()
    fun onPriceTapped()
    fun onQuantityChanged(quantity: Int)
    fun onItemTapped()
    fun onTitleChanged(title: String)
    fun onEditStarted()
    fun onQuantityInputTapped()
}
