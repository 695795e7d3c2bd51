/*
 * A horizontal revenue bar with a title, a subtitle, an amount written into two text views and an
 * optional icon. setValues stores the amount and total, writes the euro text and then sizes the
 * bar through animateBar. Until the container width is known, it defers through post; after that,
 * the width is cached in maxBarWidth and reused. The color fields hold resource ids, which are
 * resolved into color state lists when applied.
 */
package com.mividex.pinbox.mpos.ui.custom_views

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.image.ImageViewTransformation
import app.model.CurrencyFormats
import com.mividex.pinbox.mpos.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import java.util.Currency
import kotlin.math.max

class RevenueStatsBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Container width in pixels; it stays 0 until setValues measures it, and bar widths are
     * fractions of it.
     */
    private var maxBarWidth: Int = 0
    internal var title: String = ""
        set(value) { field = value; findViewById<TextView>(R.id.txt_title).text = value }
    internal var subTitle: String = ""
        set(value) { field = value; findViewById<TextView>(R.id.txt_subtitle).text = value }
    /**
     * Cents, narrowed to Int from the Long that setValues receives.
     */
    private var amount: Int = 0
    private var total: Int = 0
    /**
     * Color resource id, not a color value; setBarColor replaces it.
     */
    internal var barColor: Int = 0
    private var textColor: Int = 0
    private var textBackColor: Int = 0
    /**
     * Start delay in milliseconds for the bar animation.
     */
    private var animationDelay: Int = 0
    
    init {
        LayoutInflater.from(context).inflate(R.layout.stats_value_bar, this, true)
        orientation = VERTICAL

        val array: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.RevenueStatsBar)
        // These locals shadow the fields; the fields get their values through setTitle,
        // setSubTitle and setValues below.
        val title = array.getString(7)
        val subTitle = array.getString(4)
        val amount = array.getInt(0, 0)
        val total = array.getInt(3, 0)
        barColor = array.getResourceId(2, R.color.chrome)
        textColor = array.getResourceId(5, R.color.rabo_primary_darkest)
        textBackColor = array.getResourceId(6, R.color.rabo_primary_darkest)
        animationDelay = array.getInt(1, 0)
        array.recycle()

        findViewById<ImageView>(R.id.img_icon).visibility = GONE
        findViewById<TextView>(R.id.txt_amount).setTextColor(ContextCompat.getColorStateList(context, textColor))
        findViewById<TextView>(R.id.txt_amount_back).setTextColor(ContextCompat.getColorStateList(context, textBackColor))

        setTitle(title ?: "")
        setSubTitle(subTitle ?: "")
        // The amount and total fields are still 0 here, so the early return in setValues cannot
        // fire, and the first sizing is scheduled through post.
        setValues(amount.toLong(), total.toLong())
        // Collapses the bar until the posted animateBar runs; for total 0 that call then widens it
        // to the full container width.
        if (total == 0) {
            val layoutParams = findViewById<LinearLayout>(R.id.bar).layoutParams
            layoutParams.width = 0
            findViewById<LinearLayout>(R.id.bar).layoutParams = layoutParams
        }
    }

    fun animateBar(animate: Boolean) {
        val dp = ((context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT.toFloat()) * 4).toInt()

        // With amount 2500, total 10000 and maxBarWidth 800 this is 200 px; amount 10 gives 0.8,
        // truncated to 0, which the next line raises to the 4 dp minimum.
        val barWidth = if (total > 0) ((amount.toDouble() / total) * maxBarWidth).toInt() else dp
        var width: Int = max(barWidth, dp);

        // A total of 0 draws a full-width bar rather than the minimum.
        if (total == 0) {
            width = maxBarWidth
        }

        if (animate) {
            // Grows from 0 to the target on every call, even when the bar already had a width.
            val anim = ValueAnimator.ofInt(0, width)
            anim.addUpdateListener { valueAnimator ->
                val value = valueAnimator.animatedValue as Int
                val layoutParams = findViewById<LinearLayout>(R.id.bar).layoutParams
                layoutParams.width = value
                findViewById<LinearLayout>(R.id.bar).layoutParams = layoutParams
            }
            anim.interpolator = AccelerateInterpolator()
            anim.startDelay = animationDelay.toLong()
            // Runs for 500 ms after the configured delay.
            anim.duration = 500
            anim.start()
        }
        else {
            val layoutParams = findViewById<LinearLayout>(R.id.bar).layoutParams
            layoutParams.width = width
            findViewById<LinearLayout>(R.id.bar).layoutParams = layoutParams
            findViewById<LinearLayout>(R.id.bar).backgroundTintList = ContextCompat.getColorStateList(getContext(), barColor)
        }
    }

    fun setValues(
        amount: Long,
        total: Long,
        animate: Boolean = true,
        showText: Boolean = true
    ) {
        // Work is skipped only when the values match and total is non-zero; with total 0 every
        // call rewrites the text and resizes the bar again.
        if (this.total != 0 && this.amount == amount.toInt() && this.total == total.toInt()) {
            return
        }

        this.amount = amount.toInt()
        this.total = total.toInt()

        // With showText false both amount views are blanked, but the bar is still sized.
        if (showText) {
            findViewById<TextView>(R.id.txt_amount).setText(
                CurrencyFormats.createLocaleFormat("nl", 2, 10)
                    .apply { setCurrency(Currency.getInstance("EUR")) }.format(this.amount / 100.0)
            )
            findViewById<TextView>(R.id.txt_amount_back).setText(
                CurrencyFormats.createLocaleFormat("nl", 2, 10)
                    .apply { setCurrency(Currency.getInstance("EUR")) }.format(this.amount / 100.0)
            )
        } else {
            findViewById<TextView>(R.id.txt_amount).setText("")
            findViewById<TextView>(R.id.txt_amount_back).setText("")
        }

        // While maxBarWidth is 0 it is taken from the container width after layout via post; the
        // result is then based on maxBarWidth.
        if (this.maxBarWidth == 0) {
            findViewById<RelativeLayout>(R.id.bar_container).post({
                maxBarWidth = findViewById<RelativeLayout>(R.id.bar_container).width
                animateBar(animate)
            })
        } else {
            animateBar(animate)
        }
    }

    /**
     * color is resolved with getColorStateList, so it must be a color resource id.
     */
    fun setBarColor(color: Int) {
        this.barColor = color
        findViewById<LinearLayout>(R.id.bar).backgroundTintList = ContextCompat.getColorStateList(context, this.barColor)
    }

    /**
     * The icon is made visible before the load starts; the image is fitted, center-cropped and
     * passed through ImageViewTransformation.
     */
    fun setImageUrl(imageUrl: String) {
        findViewById<ImageView>(R.id.img_icon).visibility = VISIBLE
        val request: RequestCreator = Picasso.get()
            .load(imageUrl)
        request.fit()
        request.centerCrop()
        request.transform(ImageViewTransformation(getContext()))
        request.into(findViewById<ImageView>(R.id.img_icon), null)
    }

    fun setSubTitle(subTitle: String) {
        this.subTitle = subTitle
    }

    fun setTextBackColor(color: Int) {
        this.textBackColor = color
        findViewById<TextView>(R.id.txt_amount_back).setTextColor(ContextCompat.getColorStateList(context, textBackColor))
    }

    fun setTextColor(color: Int) {
        this.textColor = color
        findViewById<TextView>(R.id.txt_amount).setTextColor(ContextCompat.getColorStateList(context, textColor))
    }

    fun setTitle(title: String) {
        this.title = title
        // The title setter has already written the text; this asks for the title view to be
        // measured again.
        findViewById<TextView>(R.id.txt_title).requestLayout()
    }
}
