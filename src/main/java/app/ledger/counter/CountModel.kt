/*
 * One denomination row: drawable, label string resource, value in cents and counted quantity.
 */
package app.ledger.counter

data class CountModel(var image: Int, var price: Int, var value: Long, var quantity: Int)
