/*
 * Expandable section: a title row inflated from details_collapse toggles a content view found by
 * id, with an animated height change and a rotating arrow. Configuration is read from styleable
 * attributes in init, but the content view is looked up only in onAttachedToWindow, which then
 * applies the stored expanded state without animation. setExpanded records the state and animates
 * it. A state set before attach therefore turns the arrow at once and reaches the content only on
 * attach. Clicks on the content row go to a ClickHandler given this view.
 */
package com.mividex.pinbox.mpos.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mividex.pinbox.mpos.R
import app.base.ClickListener
import app.livedata.CustomViewStyleables
import app.input.ClickHandler
import app.productview.CollapseAnimation
import app.productview.ExpandCollapseAnimation

/**
 * Title row that expands and collapses a content view
 */
@Suppress("unused")
class DetailsCollapse(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0) {
    /** @see onAttachedToWindow */
    private var contentView: View? = null
    /**
     * Id of the view that is expanded and collapsed
     * @see onAttachedToWindow
     */
    private var contentLayoutId: Int = 0
    private var title: String = ""
    private var expanded: Boolean = false // true if the content is currently shown
    private var initiallyExpanded: Boolean = true
    /**
     * @see setListener
     */
    internal var callback: ClickListener? = null

    /**
     * Expanding first measures the content and, when animated, grows it from 1 px to that measured
     * height, while collapsing starts from the current measured height. The duration is one
     * millisecond per dp, so a 300 px view at density 2 animates for 150 ms. If the content view
     * has not been found yet, only the arrow turns.
     */
    fun animateExpansion(expanding: Boolean, immediately: Boolean) {
        if (expanding) {
            contentView?.also {
                it.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                if (immediately) {
                    it.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    it.visibility = View.VISIBLE
                } else {
                    val targetHeight = it.measuredHeight

                    it.layoutParams.height = 1
                    it.visibility = View.VISIBLE
                    val animation = ExpandCollapseAnimation(it, targetHeight)
                    animation.duration = (targetHeight / it.context.resources.displayMetrics.density).toLong()
                    it.startAnimation(animation)
                }
            }

            // The arrow turns to 180 degrees when expanded and back to 0 when collapsed, taking
            // 125 ms either way.
            findViewById<ImageView>(R.id.arrow).animate().setDuration(125).rotation(180f)
        } else {
            contentView?.also {
                if (immediately) {
                    it.visibility = View.GONE
                } else {
                    val initialHeight = it.measuredHeight

                    val animation = CollapseAnimation(it, initialHeight)
                    animation.duration = (initialHeight / it.context.resources.displayMetrics.density).toLong()
                    it.startAnimation(animation)
                }
            }

            findViewById<ImageView>(R.id.arrow).animate().setDuration(125).rotation(0f)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Looked up here rather than in init because children declared in XML are added after the
        // constructor runs; the id must belong to a descendant of this view.
        contentView = findViewById<View>(contentLayoutId)

        animateExpansion(expanded, true)
    }

    /**
     * Changes are applied at once unless [immediately] is false (a toggle animates them); the state
     * is kept so a later attach applies it again.
     */
    @JvmOverloads
    fun setExpanded(expand:Boolean, immediately: Boolean = true) {
        expanded = expand
        animateExpansion(expand, immediately)
    }

    fun setListener(callback: ClickListener) {
        this.callback = callback
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.details_collapse, this, true)

        orientation = VERTICAL

        // Attribute index 0 is the title, 1 the initial expanded flag (default true) and 2 the
        // content id (default view_empty), and the typed array is recycled once these are read.
        context.obtainStyledAttributes(attrs, CustomViewStyleables.DetailsCollapse).also {
            title = it.getString(0) ?: ""
            contentLayoutId = it.getResourceId(2, R.layout.view_empty)
            initiallyExpanded = it.getBoolean(1, true)
            expanded = initiallyExpanded
            it.recycle()
        }

        val titleLabel = findViewById<TextView>(R.id.txt_title)
        titleLabel.text = if (title.isEmpty()) context.getString(R.string.expand_for_more_details) else title

        //construct the layout parameters for the underline view
        val paddingInPx = if (initiallyExpanded) 0 else 16;
        // The underline is 1 dp tall and, when the section starts collapsed, inset 16 dp on both
        // sides; at 480 dpi that is 3 px high with 48 px margins.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (1 * context.resources.displayMetrics.densityDpi / 160f).toInt())
        params.setMargins((paddingInPx * context.resources.displayMetrics.densityDpi / 160f).toInt(), 0, (paddingInPx * context.resources.displayMetrics.densityDpi / 160f).toInt(), 0);
        findViewById<View>(R.id.underline).layoutParams = params

        findViewById<LinearLayout>(R.id.content).setOnClickListener(ClickHandler(this))
    }
}
