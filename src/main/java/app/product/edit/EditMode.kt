/*
 * Distinguishes creating a new product from editing an existing one.
 */
package app.product.edit

enum class EditMode { NEW, EDIT }
