/*
 * One listener instance is made per clickable area of a FeatureHighlightCard, with the area number
 * fixed at construction. Area 0 forwards to the card's listener, if any, and every other number
 * dismisses the card. The flag is written with apply, so it is stored asynchronously. An empty
 * prefKey stores nothing, so the card is only hidden for now.
 */
package app.productview

import android.view.View
import androidx.preference.PreferenceManager
import com.mividex.pinbox.mpos.ui.custom_views.FeatureHighlightCard

/**
 * Clicks on a feature highlight card: area 0 is the action label, which tells the card's
 * listener; area 1 is the button row, which closes the card for good by setting the flag under
 * its preference key (when it has one) and hiding it.
 */
class FeatureHighlightClickListener(private val card: FeatureHighlightCard, private val area: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (area) {
            0 -> card.listener?.onActionClick()
            else -> {
                if (card.prefKey.isNotEmpty()) {
                    PreferenceManager.getDefaultSharedPreferences(card.context).edit()
                        .putBoolean(card.prefKey, true).apply()
                }
                card.visibility = View.GONE
            }
        }
    }
}
