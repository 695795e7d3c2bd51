package app.money.json

import app.model.VatRate
import java.lang.reflect.Type
import parser.DeserializationContext
import parser.JsonValue
import parser.ValueDeserializer

class PriceDeserializer : ValueDeserializer<VatRate> {
    override fun deserialize(
        json: JsonValue,
        typeOfT: Type?,
        context: DeserializationContext?
    ): VatRate {
        val value = json.getString()
        // A JSON value with no string form becomes VatRate.ZERO rather than failing; any string
        // goes to VatRate.parse.
        return if (value == null) VatRate.ZERO else VatRate.lookupBySerializedValue(value)
    }
}
