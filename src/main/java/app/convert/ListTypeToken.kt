/*
 * Gson type token describing a list of OrderItem for deserialization.
 */
package app.convert

import model.OrderItem
import com.google.gson.reflect.TypeToken

class ListTypeToken : TypeToken<List<OrderItem>>()
