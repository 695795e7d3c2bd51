/*
 * Two kinds of search result: a single order or an order group.
 */
package app.api.response

enum class OrderType {
    ORDER,
    ORDER_GROUP
}
