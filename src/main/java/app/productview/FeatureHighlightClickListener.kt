package app.productview

import android.view.View
import androidx.preference.PreferenceManager
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.ui.custom_views.FeatureHighlightCard

/**
 * Clicks of a FeatureHighlightCard; kind 0 is the title label that dismisses the card for good
 * (the flag under its preference key is set), 1 the button row that runs the card's action.
 */
class FeatureHighlightClickListener(
    private val card: FeatureHighlightCard,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                card.visibility = View.GONE
                // Without a key nothing is stored, so the card comes back next time.
                if (card.prefKey.isNotEmpty()) {
                    PreferenceManager.getDefaultSharedPreferences(App.instance()).edit()
                        .putBoolean(card.prefKey, true)
                        .apply()
                }
            }
            else -> card.listener?.onActionClick()
        }
    }
}
