/*
 * Configurable highlight card: init reads styleable attributes into texts, colours, an icon and
 * flags, fills the inflated DetailsPanelBinding views, and hides the parts whose values are empty.
 * A preference key can hide the whole card once its boolean in the default shared preferences is
 * true; both init and setInitShowState check it. The later setters change the button title, the
 * title and the message, re-running updateButton or updateLabelVisibility so that visibility
 * follows the text. Clicks are handled by two FeatureHighlightClickListener instances, each given
 * this card and one of the indices 0 and 1.
 */
package com.mividex.pinbox.mpos.ui.custom_views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import app.databinding.DetailsPanelBinding
import app.livedata.CustomViewStyleables
import app.productview.FeatureHighlightClickListener
import app.productview.FeatureHighlightListener

/**
 * A card that highlights a feature, set up from xml attributes.
 * It stays hidden once the flag under its preference key is set.
 *
 * @constructor
 */
@SuppressLint("UseCompatLoadingForColorStateLists")
class FeatureHighlightCard(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0) {
    private var buttonTitle: String = ""
    private var hideAction = false
    var prefKey: String = ""
    private val binding: DetailsPanelBinding
    internal var listener: FeatureHighlightListener? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = DetailsPanelBinding.inflate(inflater, this, true)

        context.obtainStyledAttributes(attrs, CustomViewStyleables.FeatureHighlightCard).also {
            // Each index reads one attribute of the styleable array. Missing strings become empty,
            // a missing icon becomes -1, and missing colours fall back to the named resources.
            val badgeText = it.getString(6) ?: ""
            val taxLabelText = it.getString(9) ?: ""
            val totalLabelText = it.getString(7) ?: ""
            val titleText = it.getString(10) ?: ""
            buttonTitle = it.getString(
                            2
                    ) ?: ""

            val drawableId = it.getResourceId(1, -1)
            val taxLabelColorId = it.getResourceId(11, R.color.rabo_primary_darkest)
            val totalLabelColorId = it.getResourceId(8, R.color.ore)
            val buttonColorId = it.getResourceId(3, R.color.rabo_primary_darkest)
            val colorId = it.getResourceId(0, R.color.silver)
            hideAction = it.getBoolean(4, false)
            prefKey = it.getString(5) ?: ""

            // Recycled before the views are filled, which works because every attribute has
            // already been copied into locals or fields.
            it.recycle()

            binding.footerRow.backgroundTintList = ContextCompat.getColorStateList(context, colorId)

            //Set values
            if (badgeText.isNotEmpty()) binding.labelText.text = badgeText else binding.badgeFrame.setVisibility(View.GONE)
            binding.title.setTextColor(ContextCompat.getColor(context, taxLabelColorId))
            binding.title.text = taxLabelText

            binding.totalLabel.setTextColor(ContextCompat.getColor(context, totalLabelColorId))
            binding.totalLabel.text = totalLabelText
            // Must run after labelText and title are filled and hideAction is read, since it
            // decides from their current values.
            updateLabelVisibility()

            if (drawableId != -1) binding.icon.setImageResource(drawableId) else binding.icon.setVisibility(View.GONE)


            binding.titleLabel.text = titleText
            // hideAction hides only titleLabel here; it also feeds into updateLabelVisibility.
            binding.titleLabel.setVisibility(if (hideAction) View.GONE else View.VISIBLE)
            binding.titleLabel.setOnClickListener(FeatureHighlightClickListener(this, 0))

            updateButton()
            binding.subtotalLabel.setTextColor(ContextCompat.getColor(context, buttonColorId))
            binding.headerRow.setOnClickListener(FeatureHighlightClickListener(this, 1))

            // An empty key skips the preference check and leaves the card visible.
            if (prefKey.isNotEmpty()) {
                if (PreferenceManager.getDefaultSharedPreferences(App.instance()).getBoolean(prefKey, false)) {
                    this.setVisibility(View.GONE)
                }

            }
        }
    }

    /**
     * Shows the button row with its title, or hides it when the title is empty
     */
    fun updateButton() {
        // The divider and the header row are shown or hidden together, so a card without a button
        // title has neither.
        if (buttonTitle.isNotEmpty()) {
            binding.subtotalLabel.text = buttonTitle

            binding.divider.setVisibility(View.VISIBLE)
            binding.headerRow.setVisibility(View.VISIBLE)
        } else {
            binding.divider.setVisibility(View.GONE)
            binding.headerRow.setVisibility(View.GONE)
        }
    }

    /**
     * Hides the body panel when label text and title are empty and the action is hidden
     */
    fun updateLabelVisibility() {
        // The body panel disappears only when all three conditions hold: labelText and title are
        // both empty and hideAction is true.
        binding.bodyPanel.visibility = if ((binding.labelText.text.isEmpty()) and binding.title.text.isEmpty() and hideAction) View.GONE else View.VISIBLE
    }

    fun setButtonTitle(title: String) {
        buttonTitle = title
        updateButton()
    }

    /**
     * Set the initial visibility of the card:
     * hidden when processShowState is false or the flag under the pref key is set
     */
    fun setInitShowState(processShowState: Boolean) {
        // Returns the card to VISIBLE when processShowState is true and the stored flag is false,
        // so it can undo an earlier hide.
        this.setVisibility(
                if (!processShowState ||
                                PreferenceManager.getDefaultSharedPreferences(App.instance()).getBoolean(
                                        prefKey,
                                        false
                                )) View.GONE else View.VISIBLE
        )
    }

    fun setListener(listener: FeatureHighlightListener) {
        this.listener = listener
    }

    fun setMessage(message: String) {
        // totalLabel plays no part in the body-panel rule, so no visibility refresh follows.
        binding.totalLabel.text = message
    }

    fun setTitle(title: String) {
        binding.title.text = title
        updateLabelVisibility()
    }

    companion object {
        @Suppress("unused") const val DEFAULT_VALUE = 0
    }
}
