package app.serialize

import java.lang.reflect.Type

import app.model.VatRate

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

class SerializedValueConverter : JsonSerializer<Any> {

	override fun serialize(src: Any?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
		val vatRate = src as VatRate
		// Any src that is not a VatRate, including null, makes this cast throw instead of
		// producing JSON.
		return JsonPrimitive(vatRate.getSerializedValue())
	}

}
