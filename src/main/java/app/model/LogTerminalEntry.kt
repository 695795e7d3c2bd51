package app.model

import s8.b_2

/**
 * Every field has a default, so an entry can be built with no arguments.
 */
data class LogTerminalEntry(
	@b_2("id") val id: Int = 0,
	@b_2("time") val time: String = "",
	@b_2("level") val level: String = "",
	@b_2("tag") val tag: String = "",
	@b_2("message") val message: String = "",
	@b_2("extra") val extra: String = ""
)
