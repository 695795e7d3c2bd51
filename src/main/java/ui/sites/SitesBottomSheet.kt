/*
 * Bottom sheet listing sites as tappable rows built in code. Rows are built once in onCreateView
 * from the stored list, so setSites must come before the view is created. If setListener was
 * called first, that listener is kept; otherwise onCreate takes the parent fragment as the
 * ExportListener. Each row's click goes to ItemClickListener with this sheet and the row's index
 * in the list.
 */
package ui.sites

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.databinding.ContainerBinding3
import app.export.ExportListener
import app.model.Site
import app.receipt.printer.DimensionUtils
import app.receipts.style.ItemClickListener
import app.base.BaseSheetFragment
import com.mividex.pinbox.mpos.R

class SitesBottomSheet : BaseSheetFragment() {

    companion object {

        const val DEFAULT_FLAG = 0

    }

    private var sites = listOf<Site>()

    @JvmField
    var listener: ExportListener? = null
    private var listenerSet = false

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)

        // An explicitly set listener must not be overwritten by the parent fragment.
        if (listenerSet) return

        try {
            // A null parent yields a null listener; a parent not implementing ExportListener makes
            // the cast throw, which is rethrown with a clearer message.
            listener = parentFragment as ExportListener?
        } catch (e: ClassCastException) {
            throw ClassCastException("Calling fragment must implement BottomSheetListener interface")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val windowDecor = ContainerBinding3.inflate(inflater, container, false)

        // Rows are added in list order, so the index passed to the click listener matches the
        // site's position in sites.
        sites.forEachIndexed { index, site ->
            with(TextView(windowDecor.container.context)) {
                // height and horizontal padding are given in dp (unit 1)
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    windowDecor.container.context?.let { DimensionUtils.applyDimension(it, 1, 48f).toInt() } ?: 0
                )
                setBackgroundResource(R.drawable.background_ripple)
                text = site.getDisplayName()
                setTextColor(ContextCompat.getColor(windowDecor.container.context, R.color.rabo_blue))
                textSize = 16f
                gravity = Gravity.CENTER_VERTICAL
                // Sets 16 dp of padding on both the left and right sides, converted to pixels.
                setPadding(
                    windowDecor.container.context?.let { DimensionUtils.applyDimension(it, 1, 16f).toInt() } ?: 0,
                    0,
                    windowDecor.container.context?.let { DimensionUtils.applyDimension(it, 1, 16f).toInt() } ?: 0,
                    0
                )

                setOnClickListener(ItemClickListener(this@SitesBottomSheet, index))

                windowDecor.container.addView(this)
            }
        }

        return windowDecor.root
    }

    fun setListener(mListener: ExportListener) {
        listener = mListener
        // Setting this flag stops onCreate from replacing the listener, so it must be set before
        // onCreate runs.
        listenerSet = true
    }

    fun setSites(sites: List<Site>) {
        // This only affects views created afterwards; rows already built are not updated.
        this.sites = sites

    }
}
