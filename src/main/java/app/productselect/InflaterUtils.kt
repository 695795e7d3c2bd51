package app.productselect

import android.view.LayoutInflater
import android.view.View

/**
 * The layout inflater for the list rows an adapter creates.
 */
object InflaterUtils {

    /**
     * The inflater of [parent]'s context; [name] is the caller's name for the parent, given in the
     * error when there is none.
     */
    @JvmStatic
    fun getInflater(parent: View?, name: String): LayoutInflater {
        requireNotNull(parent) { "Parameter specified as non-null is null: $name" }
        return LayoutInflater.from(parent.context)
    }
}
