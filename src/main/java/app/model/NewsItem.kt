package app.model

import java.io.Serializable
import s8.b_2

/**
 * Implements Serializable, so every field type, including Image, must also be Serializable.
 */
data class NewsItem (
    @b_2("id") val id: Long = 0,
    @b_2("date_time") val dateTime: String,
    @b_2("title") val title: String,
    @b_2("image") val image: Image? = null,
    @b_2("body") val body: String,
    @b_2("read") var read: Boolean = false
) : Serializable
