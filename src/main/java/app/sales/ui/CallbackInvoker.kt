/*
 * Forwards a menu click to the card's current buttonListener, if one is set.
 */
package app.sales.ui

class CallbackInvoker(val owner: BestProductsCard) : () -> Unit {
    override fun invoke() {
        owner.buttonListener?.invoke()
    }
}
