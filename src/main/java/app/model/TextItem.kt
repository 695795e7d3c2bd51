/*
 * Wraps a string resource id as a Serializable value compared by that id.
 */
package app.model

import java.io.Serializable

data class TextItem(val stringResId: Int) : Serializable
