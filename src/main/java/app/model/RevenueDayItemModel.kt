/*
 * Row model for a day's revenue list carrying a date, an isGroup flag and an optional order and
 * order group; equality, hashing and toString cover all four fields.
 */
package app.model

import java.util.Date

class RevenueDayItemModel(
        var date: Date,
        var isGroup: Boolean,
        var order: Order? = null,
        var orderGroup: OrderGroup? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RevenueDayItemModel) return false
        if (date != other.date) return false
        if (isGroup != other.isGroup) return false
        if (order != other.order) return false
        if (orderGroup != other.orderGroup) return false

        return true
    }

    /**
     * Combines the fields with the 31 multiplier, counting true as 1 and a null reference as 0, so
     * equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + (if (isGroup) 1 else 0)
        result = 31 * result + (order?.hashCode() ?: 0)
        result = 31 * result + (orderGroup?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RevenueDayItemModel(date=$date, isGroup=$isGroup, order=$order, orderGroup=$orderGroup)"
    }
}
