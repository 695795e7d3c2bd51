/*
 * Contract for a mutable list of LogTerminalEntry items: read, clear, add.
 */
package order.selection

import app.model.LogTerminalEntry

interface PartialItemSource {
	fun getItems(): List<LogTerminalEntry>
	fun clearItems()
	fun addItem(item: LogTerminalEntry)
}
