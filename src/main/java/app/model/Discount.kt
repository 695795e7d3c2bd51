/*
 * Serializable value of a percentage with an optional, mutable description, keyed for Gson.
 */
package app.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class Discount(@SerializedName("percent") val percent: Int,
                    @SerializedName("description") var description: String?) : Serializable
