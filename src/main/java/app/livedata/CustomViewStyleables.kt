/*
 * With @JvmField each array becomes a static field of the object, so Java views read
 * CustomViewStyleables.DetailsCollapse directly.
 */
package app.livedata

import com.mividex.pinbox.mpos.R

/**
 * The attribute arrays the custom views read their xml attributes with; the views read them by
 * position, so each array is the view's styleable in attrs.xml.
 */
object CustomViewStyleables {
    @JvmField val DetailsCollapse: IntArray = R.styleable.DetailsCollapse
    @JvmField val FeatureHighlightCard: IntArray = R.styleable.FeatureHighlightCard
}
