/*
 * Gson-mapped contract, email and code strings, each empty when its key is absent.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class DemoUserResponse(
    @SerializedName("contract") var contract: String = "",
    @SerializedName("email") var email: String = "",
    @SerializedName("code") var code: String = ""
)
