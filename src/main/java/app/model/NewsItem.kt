/*
 * Carries a news entry parsed from JSON; only id, image and read have defaults, so the other three
 * must be given.
 */
package app.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class NewsItem (
    @SerializedName("id") val id: Long = 0,
    @SerializedName("date_time") val dateTime: String,
    @SerializedName("title") val title: String,
    @SerializedName("image") val image: Image? = null,
    @SerializedName("body") val body: String,
    @SerializedName("read") var read: Boolean = false
) : Serializable
