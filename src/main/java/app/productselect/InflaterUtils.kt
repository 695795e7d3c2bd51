/*
 * Gives row-building adapters a LayoutInflater for the parent's context and throws
 * IllegalArgumentException when the parent is null. inflaterFor is a second entry point that does
 * exactly what getInflater does.
 */
package app.productselect

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Layout inflater of a list's parent view, for adapters that build their rows from bindings. The
 * name is the parameter's, reported when a Java caller hands in null.
 */
object InflaterUtils {

    @JvmStatic
    fun getInflater(parent: ViewGroup?, name: String): LayoutInflater {
        requireNotNull(parent) { "Parameter $name must not be null" }
        return LayoutInflater.from(parent.context)
    }

    @JvmStatic
    fun inflaterFor(parent: ViewGroup?, name: String): LayoutInflater = getInflater(parent, name)
}
