/*
 * Reads a JSON value as a string and maps it to a VatRate through VatRate.lookupBySerializedValue,
 * using VatRate.ZERO when that string is null.
 */
package app.money.json

import app.model.VatRate
import java.lang.reflect.Type
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonDeserializer

class PriceDeserializer : JsonDeserializer<VatRate> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): VatRate {
        val value = json.asString
        return if (value == null) VatRate.ZERO else VatRate.lookupBySerializedValue(value)
    }
}
