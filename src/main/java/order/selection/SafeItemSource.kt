/*
 * Contract for a mutable list of LogAppEntry items: read, clear, add.
 */
package order.selection

import app.model.LogAppEntry

interface SafeItemSource {
	fun getItems(): List<LogAppEntry>
	fun clearItems()
	fun addItem(item: LogAppEntry)
}
