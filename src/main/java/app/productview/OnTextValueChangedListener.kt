/*
 * Callback contract for receiving a changed text value as a String.
 */
package app.productview

interface OnTextValueChangedListener {

    fun onTextValueChanged(value: String)

}
