/*
 * Gson request body sending "pin" and a nullable "current_pin".
 */
package app.request

import com.google.gson.annotations.SerializedName

data class SetPinRequest(
        @SerializedName("pin") var pin: String,
        @SerializedName("current_pin") val currentPin: String?
)
