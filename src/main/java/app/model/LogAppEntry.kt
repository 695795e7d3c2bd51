package app.model

import json.JsonField

/**
 * Every field defaults to zero or an empty string, so the entry can be built without arguments.
 */
data class LogAppEntry(
    @JsonField("id") var id: Int = 0,
    @JsonField("time") var time: String = "",
    @JsonField("level") var level: String = "",
    @JsonField("tag") var tag: String = "",
    @JsonField("message") var message: String = "",
    @JsonField("extra") var extra: String = "",
)
