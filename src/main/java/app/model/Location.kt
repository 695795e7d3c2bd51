package app.model

import json.JsonField

/**
 * Latitude and longitude are double precision; accuracy is held as a Float.
 */
data class Location(
    @JsonField("latitude") var latitude: Double,
    @JsonField("longitude") var longitude: Double,
    @JsonField("accuracy") var accuracy: Float
)
