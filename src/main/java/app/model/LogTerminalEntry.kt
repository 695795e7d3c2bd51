/*
 * Holds one terminal log line mapped from JSON by Gson; every field defaults to zero or empty
 * text.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LogTerminalEntry(
	@SerializedName("id") val id: Int = 0,
	@SerializedName("time") val time: String = "",
	@SerializedName("level") val level: String = "",
	@SerializedName("tag") val tag: String = "",
	@SerializedName("message") val message: String = "",
	@SerializedName("extra") val extra: String = ""
)
