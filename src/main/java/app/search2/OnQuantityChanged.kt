package app.search2

/**
 * Quantity callback handed to each search row; it ignores the value it receives.
 */
class OnQuantityChanged(
    val fragment: SearchProductsFragment
) : (Int) -> Unit {
    override fun invoke(quantity: Int) {
        // Quantity changes need no handling here.
    }
}
