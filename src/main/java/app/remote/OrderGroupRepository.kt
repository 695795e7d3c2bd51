package app.remote

import app.model.OrderGroup

/**
 * Looks up order groups among the open ones that [OrderGroupManager] last loaded.
 */
object OrderGroupRepository {

    /** Null when nothing is loaded yet or no open group has this id. */
    fun findOrderGroup(groupId: Long): OrderGroup? = OrderGroupManager.findOrderGroupById(groupId)
}
