/*
 * Wraps a keyed setting whose nullable string value is read as a flag, text or integer; isEnabled
 * and setEnabled agree on the spellings optional, enabled and true against no and false.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * JVM names readValue and writeValue keep the property accessors from clashing with getValue and
 * setValue below.
 */
data class Setting(
    @SerializedName("key") var key: String,
    @SerializedName("type") var type: String,
    @SerializedName("value") @get:JvmName("readValue") @set:JvmName("writeValue") var value: String?,
    @SerializedName("site_id") var siteId: String?
) {
    val isEnabled: Boolean
        get() = value == "optional" || value == "enabled" || value == "true"

    // Switches the value between its enabled and disabled spellings; other values are left as they are.
    fun setEnabled(enabled: Boolean) {
        if (!enabled) {
            when (value) {
                "optional", "enabled" -> value = "no"
                "true" -> value = "false"
            }
        } else {
            // From no, a type starting with optional restores optional, any other type enabled.
            if (value == "no") value = if (type.startsWith("optional")) "optional" else "enabled"
            else if (value == "false") value = "true"
        }
    }
    fun getValue(): String? {
        return value
    }

    fun setValue(value: String) {
        this.value = value
    }

    /**
     * Null or non-numeric values give 0.
     */
    fun getIntValue(): Int {
        return value?.toIntOrNull() ?: 0
    }

    fun setValue(intValue: Int) {
        value = intValue.toString()
    }
}
