package app.dao

import app.model.Order

/**
 * The list and its entries may both be null; remove also accepts null.
 */
interface ItemCollection {
    val all: List<Order?>?

    fun add(order: Order)

    fun remove(order: Order?)
}
