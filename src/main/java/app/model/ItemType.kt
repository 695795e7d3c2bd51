/*
 * Four kinds of line item, including fixed and percentage discounts.
 */
package app.model

enum class ItemType {
    PRODUCT,
    CUSTOM,
    DISCOUNT,
    DISCOUNT_PERCENTAGE;
}
