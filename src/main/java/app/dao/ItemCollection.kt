package app.dao

import app.model.Order

/**
 * Orders kept locally until they reach the server: insert replaces an order with the same
 * external id; remove also accepts null.
 */
interface ItemCollection {
    fun getAll(): List<Order>

    fun insert(order: Order)

    fun remove(order: Order?)
}
