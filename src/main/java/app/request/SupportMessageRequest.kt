/*
 * Gson body with a "read" flag, false unless set.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class SupportMessageRequest(
        @SerializedName("read") var read: Boolean = false
)
