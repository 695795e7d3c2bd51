/*
 * A support message from JSON; title and message may be null, and id defaults to zero.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class SupportMessage(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("message")
    val message: String? = null,
)
