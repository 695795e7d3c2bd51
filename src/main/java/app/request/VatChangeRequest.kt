/*
 * Gson body sending a whole-number "vat_percentage", zero by default.
 */
package app.request

import com.google.gson.annotations.SerializedName

data class VatChangeRequest(
        @SerializedName("vat_percentage") var vatPercentage: Int = 0
)
