/*
 * Gson-mapped numeric id with an optional sequence that stays null when absent.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class IdResponse(
    @SerializedName("id") var id : Int = 0,
    @SerializedName("sequence") var sequence: Int? = null
)
