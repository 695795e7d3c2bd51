package app.convert

import model.OrderItem
import reflect.type.a_2

/**
 * Subclass captures the full generic type List<OrderItem> so it is kept at runtime.
 */
class ListTypeToken : a_2<List<OrderItem>>()
