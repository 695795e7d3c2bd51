/*
 * Gson-mapped record of an id, a name and a creation timestamp kept as a raw string; toString
 * prints all three.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class VatRate2 constructor(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("created_date_time")
    val createdDateTime: String
) {
    override fun toString(): String {
        return "ApiSession(" +
                "id=$id" +
                ", name=$name" +
                ", createdDateTime=$createdDateTime" +
                ")"
    }
}
