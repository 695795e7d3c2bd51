package app.model

import s8.b_2

data class VatRate2 constructor(
    @b_2("id")
    val id: String,
    @b_2("name")
    val name: String,
    @b_2("created_date_time")
    val createdDateTime: String
) {
    /**
     * Prints under the label ApiSession, not the class name.
     */
    override fun toString(): String {
        return "ApiSession(" +
                "id=$id" +
                ", name=$name" +
                ", createdDateTime=$createdDateTime" +
                ")"
    }
}
