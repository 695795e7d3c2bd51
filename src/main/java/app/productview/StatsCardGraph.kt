/*
 * Inflates a stats card graph and hides its three legend lines and names at start. It labels the
 * axis from the maximum value set on it. The content and container groups are exposed for callers
 * through lookups by ID.
 */
package app.productview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.dispatch.DecimalScaler
import com.mividex.pinbox.mpos.R
import java.math.BigDecimal
import java.util.Locale

class StatsCardGraph @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
): RelativeLayout(context, attrs, defStyleAttr, defStyleRes)  {

    /**
     * Labels are cut to whole numbers by toInt and use the default locale's grouping separators.
     * For example, 12500.7 shows as 12,500 in an English locale.
     */
    var maxValue: BigDecimal = BigDecimal.ZERO
        set(value) {
            field = value
            val valueDevided = DecimalScaler.divideBy(2, value)
            findViewById<TextView>(R.id.top_value).text = String.format(Locale.getDefault(), "%,d", value.toInt())
        findViewById<TextView>(R.id.middle_value).text = String.format(Locale.getDefault(), "%,d", valueDevided.toInt())
    }

    init {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.stats_card_graph, this, true)

        // This class never makes the legend lines and names visible again.
        findViewById<View>(R.id.legend_line_first).visibility = View.GONE
        findViewById<View>(R.id.legend_line_second).visibility = View.GONE
        findViewById<View>(R.id.legend_line_third).visibility = View.GONE
        findViewById<TextView>(R.id.legend_name_first).visibility = View.GONE
        findViewById<TextView>(R.id.legend_name_second).visibility = View.GONE
        findViewById<TextView>(R.id.legend_name_third).visibility = View.GONE
    }

    fun getContent(): ViewGroup = findViewById<LinearLayout>(com.karumi.dexter.R.id.content)

    fun getContainer(): ViewGroup = findViewById<RelativeLayout>(com.karumi.dexter.R.id.container)
}
