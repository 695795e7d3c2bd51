/*
 * Inflates the limited-mode layout and then fills its root in code. It adds a toolbar whose back
 * arrow is handled by NavigationClickListener, followed by three help texts padded on the top and
 * sides.
 */
package limits

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.ui.NavigationClickListener
import com.mividex.pinbox.mpos.R

/**
 * Settings "limits": what the app can and cannot do while it runs in limited mode (when the server
 * could not be reached at login).
 */
class LimitsScreen : Fragment() {

    companion object {
        const val defaultValue = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_limited_mode, container, false)
        // The layout's root must be a LinearLayout, or this cast throws.
        val layout = binding.root as LinearLayout
        val context = layout.context

        val toolbar = Toolbar(context)
        toolbar.title = getString(R.string.settings_limits)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener(NavigationClickListener(this))
        // Added before the texts, so it comes ahead of them among the root's children.
        layout.addView(toolbar)

        // Padding of 16dp around each text block.
        val padding = (16 * resources.displayMetrics.density).toInt()
        // The list order is the order in which the blocks appear.
        for (text in listOf(
            getString(R.string.help_error_limited_functionality),
            getString(R.string.limited_mode_message),
            getString(R.string.help_error_limited_text)
        )) {
            val view = TextView(context)
            view.text = text
            // There is no bottom padding, so the gap between blocks comes from the next block's
            // top padding.
            view.setPadding(padding, padding, padding, 0)
            layout.addView(view)
        }
        return layout
    }
}
