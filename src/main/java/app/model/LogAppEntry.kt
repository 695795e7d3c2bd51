/*
 * LogAppEntry is one log record with level, tag, message and extra text. The time is kept as a
 * plain string. Every field has a default, so Kotlin also generates a no-arg constructor.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class LogAppEntry(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("time") var time: String = "",
    @SerializedName("level") var level: String = "",
    @SerializedName("tag") var tag: String = "",
    @SerializedName("message") var message: String = "",
    @SerializedName("extra") var extra: String = "",
)
