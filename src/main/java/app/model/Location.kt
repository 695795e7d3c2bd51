/*
 * Location is a latitude/longitude pair with its accuracy, mapped to JSON keys by Gson.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("latitude") var latitude: Double,
    @SerializedName("longitude") var longitude: Double,
    @SerializedName("accuracy") var accuracy: Float
)
