package app.payment.ui

// Function reference to CheckoutFragment.showSaveOrderDialog
class ShowOrderNameDialogFunction(private val receiver: CheckoutFragment) : Function1<Boolean, Unit> {
    /**
     * Passes the boolean unchanged to the fragment's save-order dialog call.
     */
    override fun invoke(p1: Boolean) = receiver.showSaveOrderDialog(p1)
}
