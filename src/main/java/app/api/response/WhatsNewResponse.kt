package app.api.response

import s8.b_2

/**
 * Text and image fields stay null when the entry omits them.
 */
data class WhatsNewResponse(
    @b_2("id") var id  : Int = 0,
    @b_2("title") var title : String? = null,
    @b_2("description") var description : String? = null,
    @b_2("image_url") var imageUrl : String? = null
)
