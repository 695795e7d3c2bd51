/*
 * Puts pending groups first; null and false pending sort together after them.
 */
package app.order.select

import app.model.OrderGroup

class SelectedFirstComparator : Comparator<OrderGroup> {
    override fun compare(a: OrderGroup, b: OrderGroup) = compareValues(b.pending == true,
        a.pending == true)
}
