/*
 * Maps VAT rate names and basis-point values to three enum constants, with ZERO as the fallback
 * for null or unmatched input.
 */
package app.model

import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class VatRate constructor(val vatValue: Int, vararg val serializedValues: String) {
    /** regular, also read from "high" */
    @SerializedName(value = "REGULAR", alternate = ["HIGH"])
    REGULAR(2100, "regular", "high"),
    /** low */
    @SerializedName("LOW")
    LOW(900, "low"),
    /** zero */
    @SerializedName("ZERO")
    ZERO(0, "zero");

    /**
     * Uppercases the first serialized name, so REGULAR yields "REGULAR"; an empty list falls back
     * to ZERO's name.
     */
    fun getSerializedValue(): String =
        ((if (serializedValues.isEmpty()) null else serializedValues[0])
            ?: ZERO.serializedValues[0])
                .uppercase(Locale.getDefault())

    companion object {
        // Tries an exact vatValue match first, and 600 also maps to LOW; 2100 gives REGULAR, while
        // 1234 gives ZERO.
        @JvmStatic
        fun lookupByVatValue(number: Int?): VatRate =
            number?.let { n ->
                enumValues<VatRate>().find { it.vatValue == n }
                    ?: when (number) {
                        600 -> LOW
                        else -> null
                    }
            } ?: ZERO

        // Lowercases the input before matching, so both "HIGH" and "High" yield REGULAR.
        @JvmStatic
        fun lookupBySerializedValue(text: String?): VatRate =
            text?.let { t ->
                enumValues<VatRate>().find { it.serializedValues.contains(t.lowercase(Locale.getDefault())) }
            } ?: ZERO
    }
}
