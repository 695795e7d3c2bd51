/*
 * Receives added and removed positions plus typed changes with a nullable item.
 */
package app.viewmodel2

import model.OrderItem

interface ItemChangeListener {
    fun onItemAdded(position: Int)
    fun onItemRemoved(position: Int)
    fun onItemChanged(types: ChangeType, item: OrderItem?)
}
