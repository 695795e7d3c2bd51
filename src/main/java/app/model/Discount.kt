package app.model

import java.io.Serializable
import s8.b_2

/**
 * Serializable so it can be passed between components; percent is a whole-number percentage.
 */
data class Discount(@b_2("percent") val percent: Int,
                    @b_2("description") var description: String?) : Serializable
