/*
 * Load phases of the orders screen, stored in OrdersViewModel's state LiveData.
 */
package app.orders

enum class OrderLoadState {
    NONE,
    LOADING,
    LOADING_DONE
}
