package app.model

import s8.b_2

/**
 * Image record holding both a full image and a thumbnail field.
 */
data class Image(
    @b_2("id") var id: Int,
    @b_2("provider") var provider: String,
    @b_2("image") var image: String,
    @b_2("thumbnail") var thumbnail: String
)
