/*
 * Shows receipt style previews and tracks a single selected position, which starts at index 0.
 * Each bind picks the preview image from the style key and styles the card, check dot and overlay
 * by whether the row is the selected one. In dark theme every tint is iron and rows get no click
 * listener, so the selection cannot be changed here. A click moves selectedPosition, rebinds the
 * old and the new row, and reports the position to styleSelector.
 */
package app.receipts.style

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.livedata.StyleSelector
import com.mividex.pinbox.mpos.R

class ReceiptStyleAdapter(
    var styleSelector: StyleSelector,
    val styles: ArrayList<String>,
    val useDarkTheme: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * It starts at 0, so the first style shows as selected before any click; it is not checked
     * against the size of styles.
     */
    var selectedPosition = 0

    class StyleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! means the item layout must contain all five ids, or creating the holder fails.
         */
        val mainLayout: RelativeLayout = view.findViewById(R.id.mainLayout)!!
        val styleImage: ImageView = view.findViewById(R.id.styleImage)!!
        val checkBackground: ImageView = view.findViewById(R.id.checkBackground)!!
        val checkImage: ImageView = view.findViewById(R.id.checkImage)!!
        val selectedOverlay: FrameLayout = view.findViewById(R.id.selectedOverlay)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_receipt_style,
            parent,
            false,
        )
        return StyleViewHolder(view)
    }

    override fun getItemCount(): Int {
        return styles.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as StyleViewHolder

        // Show style
        val style = styles[position]
        // A key other than the four listed sets no image.
        when (style) {
            "default" -> viewHolder.styleImage.setImageResource(R.drawable.image_receipt_standard)
            "modern" -> viewHolder.styleImage.setImageResource(R.drawable.image_receipt_modern)
            "classic" -> viewHolder.styleImage.setImageResource(R.drawable.image_receipt_classic)
            "simple" -> viewHolder.styleImage.setImageResource(R.drawable.image_receipt_simple)
        }

        // Show selection
        val selected = selectedPosition == position

        viewHolder.mainLayout.setBackgroundResource(
            if (selected) {
                R.drawable.background_rounded_4dp
            } else {
                R.drawable.background_rounded_2dp
            }
        )

        // Dark theme is checked before selection, so in dark mode a selected row gets the same
        // tint as any other.
        viewHolder.mainLayout.backgroundTintList = ContextCompat.getColorStateList(
            viewHolder.mainLayout.context,
            when {
                useDarkTheme -> R.color.iron
                selected -> R.color.rabo_blue
                else -> R.color.ore
            }
        )

        viewHolder.checkBackground.backgroundTintList = ContextCompat.getColorStateList(
            viewHolder.mainLayout.context,
            when {
                useDarkTheme -> R.color.iron
                selected -> R.color.rabo_blue
                else -> R.color.ore
            }
        )
        viewHolder.checkBackground.setBackgroundResource(
            if (selected) {
                R.drawable.blue_dot
            } else {
                R.drawable.blue_dot_open
            }
        )

        viewHolder.checkImage.visibility = if (selected) View.VISIBLE else View.GONE
        viewHolder.selectedOverlay.visibility = if (selected) View.VISIBLE else View.GONE

        // The listener keeps the position from bind time. Example: with row 0 selected, tapping
        // row 2 sets selectedPosition to 2, rebinds rows 0 and 2, and calls onSelected(2).
        if (!useDarkTheme) {
            // Add click listener
            viewHolder.mainLayout.setOnClickListener {
                val previousPosition = selectedPosition
                selectedPosition = position
                notifyItemChanged(previousPosition)
                notifyItemChanged(position)
                styleSelector.onSelected(position)
            }
        }
    }
}
