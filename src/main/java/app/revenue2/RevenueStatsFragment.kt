/*
 * Builds a revenue statistics screen from several cards and fills them from a StatsViewModel for
 * the period passed in the fragment arguments. onCreateView adds the cards, putting the comparison
 * card and the best products card into a footer on tablets. It shows a shimmer skeleton over each
 * card's content, calls bindCards once, then starts loadRevenueStats. loadRevenueStats chains two
 * requests: the callback of the current-period request starts the request for the same month one
 * year earlier, and that request's callback calls bindCards again. bindCards reads whatever
 * currentPeriod and previousPeriod hold at that moment, so it can run any number of times, and it
 * swaps each skeleton for content only once the data it needs is present.
 */
package app.revenue2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import app.base.BaseFragment
import app.databinding.ConnectBinding
import app.databinding.RevenueStatsBinding
import app.databinding.SwipeRefreshBinding
import app.news.NewsCardView
import app.paymentstats.PaymentMethodsCardView
import app.productview.StatsCardGraph
import app.refresh.MenuItemClickListener
import app.sales.ui.BestProductsCard
import app.sales.ui.ViewAnimations
import app.model.CurrencyFormatter
import app.model.MoneyMath
import app.barcode.ui.ViewClickDispatcher
import app.ui2.ShimmerViews
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.data.managers.AggregateType
import com.mividex.pinbox.mpos.data.managers.SortOrder
import com.mividex.pinbox.mpos.ui.custom_views.DrawLine
import locale.LanguageManager

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Locale

/**
 * Card and skeleton references are nullable and are set only in onCreateView, so bindCards reaches
 * them through safe calls and skips any card that was not created.
 */
class RevenueStatsFragment : BaseFragment() {

    lateinit var binding: SwipeRefreshBinding
    lateinit var viewModel: StatsViewModel
    /**
     * Read from the "position" argument in onCreateView; it keeps DEFAULT_POSITION when there are
     * no arguments.
     */
    var position: Int = DEFAULT_POSITION
    /**
     * Expected as yyyy-MM-dd strings, because they are parsed with dateFormat. An empty string
     * fails that parse with a null result, and the calendars in loadRevenueStats then keep the
     * current time.
     */
    var startDate = ""
    var endDate = ""

    var periodView: PaymentMethodsCardView? = null
    var bestProductsCard: BestProductsCard? = null
    var revenueCard: ConnectBinding? = null
    var buttonsView: NewsCardView? = null
    var comparisonCard: RevenueStatsBinding? = null
    var graphCard: StatsCardGraph? = null

    /**
     * Placeholders returned by ShimmerViews.addShimmerPlaceholder, one per card; showSkeleton and
     * hideSkeleton switch each of them against its card's content.
     */
    var revenueSkeleton: ViewGroup? = null
    var comparisonSkeleton: ViewGroup? = null
    var graphSkeleton: ViewGroup? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Not attached here, because the fragment returns binding.root itself.
        binding = SwipeRefreshBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this).get(StatsViewModel::class.java)

        arguments?.let {
            position = it.getInt("position", DEFAULT_POSITION)
            startDate = it.getString("start_date", "")
            endDate = it.getString("end_date", "")
        }

        // footerLayout receives cards only on tablets, so on phones it is hidden and every card
        // goes into contentLayout.
        if (!isTablet) {
            binding.footerLayout.visibility = View.GONE
        }

        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        // The order of the inflate and addView calls below is the order in which children are
        // added to contentLayout.
        revenueCard = ConnectBinding.inflate(
            layoutInflater,
            binding.contentLayout,
            true
        )
        revenueSkeleton = ShimmerViews.addShimmerPlaceholder(
            revenueCard?.container,
            hashMapOf(
                Pair(
                    1,
                    R.layout.skeleton_card_revenue
                )
            )
        )

        buttonsView = NewsCardView(requireContext())
        buttonsView?.buttonListener = OpenNewsAction(this)
        binding.contentLayout.addView(buttonsView)

        // On tablets the comparison card goes into the footer; on phones it goes below the news
        // buttons.
        val container = if (isTablet) binding.footerLayout else binding.contentLayout

        comparisonCard = RevenueStatsBinding.inflate(
            layoutInflater,
            container,
            true
        )
        comparisonSkeleton =
            ShimmerViews.addShimmerPlaceholder(comparisonCard?.container, hashMapOf(Pair(1, R.layout.skeleton_card_comparison)))
        // Without a context, graphCard and graphSkeleton stay null, and bindCards leaves the graph
        // untouched.
        context?.let {
            graphCard = StatsCardGraph(it)
            binding.contentLayout.addView(graphCard)
            graphSkeleton =
                ShimmerViews.addShimmerPlaceholder(graphCard?.getContainer(), hashMapOf(Pair(1, R.layout.skeleton_card_graph)))
        }

        periodView = PaymentMethodsCardView(requireContext())
        // The raw endDate argument string is handed to the card as its period.
        periodView?.period = endDate
        periodView?.showAmounts()
        binding.contentLayout.addView(periodView)

        // The same useProducts flag decides in loadRevenueStats whether product stats are
        // requested, so the card and its data request exist together or not at all.
        if (viewModel.useProducts) {
            context?.let {
                bestProductsCard = BestProductsCard(it)
                val container =
                    if (isTablet) binding.footerLayout else binding.contentLayout
                container.addView(bestProductsCard)
            }
        }

        // The ViewModel from ViewModelProvider(this) can still hold data from an earlier instance
        // of the fragment, so this first bind either shows that data or puts every skeleton up
        // before loading starts.
        bindCards()
        binding.refreshLayout.setOnRefreshListener(MenuItemClickListener(this))
        loadRevenueStats()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        buttonsView?.updateIcon()
    }

    /**
     * These formats take their locale from LanguageManager.language when the fragment object is
     * constructed, so a later language change only affects new fragment instances.
     */
    val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale(LanguageManager.language))
    val monthFormat: SimpleDateFormat = SimpleDateFormat("MMMM", Locale(LanguageManager.language))
    val monthShortFormat: SimpleDateFormat = SimpleDateFormat("MMM", Locale(LanguageManager.language))

    /**
     * Both revenue requests and the optional product request use endDate as their anchor;
     * startDate is used only for the current-period request.
     */
    fun loadRevenueStats() {
        viewModel.loadRevenueStats(startDate, endDate, CurrentPeriodSetter(viewModel) {
            binding.refreshLayout.isRefreshing = false

            // The parse overload that takes a ParsePosition returns null on failure instead of
            // throwing, so a bad or empty endDate falls back to the current date.
            val date: Date? = dateFormat.parse(endDate, ParsePosition(0))
            val calendar: Calendar = Calendar.getInstance().apply {
                date?.let { time = it }
            }
            // Get the same month of the previous year.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            // The day is set to 1 before the year is lowered. Otherwise the 29th of February would
            // roll over into March in a non-leap year.
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1)
            val sd: String = dateFormat.format(calendar.time)
            // Get the maximum amount of days in the month.
            val maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            // The maximum is taken after the year change, so a February gets 28 or 29 days
            // according to the target year. An endDate in month M of year Y therefore yields the
            // 1st through the last day of M in year Y-1.
            calendar.set(Calendar.DAY_OF_MONTH, maxDay)
            val ed = dateFormat.format(calendar.time)

            // This request is started only from inside the current-period callback, so the
            // previous year is never requested unless the current-period callback has run.
            viewModel.loadRevenueStats(
                sd,
                ed,
                PreviousPeriodSetter(viewModel) {
                    // The previous-year callback rebinds every card, not just the comparison row.
                    bindCards()
                }
            )
        })

        // These local startDate and endDate shadow the fields, which keep their argument values.
        // Any endDate in a month yields the first and last day of that month.
        if (viewModel.useProducts) {
            // Calculate start and end of the month of the end date.
            val date: Date? = dateFormat.parse(endDate, ParsePosition(0))
            val calendar: Calendar = Calendar.getInstance().apply {
                date?.let { time = it }
            }
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            val startDate = dateFormat.format(calendar.time)
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            val endDate = dateFormat.format(calendar.time)

            // The computed month bounds go both into the request and into LoadStatsAction.
            viewModel.loadStats(startDate, endDate, 5, AggregateType.AMOUNT, SortOrder.DESCENDING, LoadStatsAction(this, startDate, endDate))
        }
    }

    /**
     * Fills the cards from the ViewModel's currentPeriod and previousPeriod as they are at the
     * moment of the call; a card whose data is still null gets its skeleton shown.
     */
    fun bindCards() {
        // Show the revenue of the latest period when loaded.
        val firstPeriodResponse = viewModel.currentPeriod
        if (firstPeriodResponse != null) {
            // When periods is empty but the response is not null, the revenue skeleton is neither
            // shown nor hidden, so it keeps its previous state.
            if (firstPeriodResponse.periods.isNotEmpty()) {
                val lastPeriod = firstPeriodResponse.periods[firstPeriodResponse.periods.size - 1]
                revenueCard?.let {
                    val amount = lastPeriod.totalAmount
                    // The currency is forced to EUR after the formatter is created, whatever
                    // createCurrencyFormat chose.
                    val nf = CurrencyFormatter.createCurrencyFormat(amount, "amount", "nl", 2)
                    nf.currency = Currency.getInstance("EUR")
                    val revenueText = nf.format(amount)
                    it.setTitle(revenueText)
                    it.progressView.setClickListener(OpenRevenueActivity(this, lastPeriod))
                }
                hideSkeleton(revenueSkeleton, revenueCard?.footer)
            }
        } else {
            showSkeleton(revenueSkeleton, revenueCard?.footer)
        }

        // Keep the comparison skeleton visible until the previous year is bound.
        showSkeleton(comparisonSkeleton, comparisonCard?.statsRow)

        // The highest current-period total in cents, or 0 when there is no current response. It is
        // the bar scale for the three month rows and the lower bound of the scale for the
        // last-year row.
        var maxFirstValue: Long = 0
        if (firstPeriodResponse != null) {
            comparisonCard?.let { card ->
                // Determine maximum value of the current periods.
                for (period in firstPeriodResponse.periods) {
                    // Bars below use amount × 100 truncated by BigDecimal.toLong, so 12.345
                    // becomes 1234. The maximum here comes from MoneyMath.multiplyToLong instead.
                    val totalInCents = MoneyMath.multiplyToLong(100, period.totalAmount)
                    if (totalInCents > maxFirstValue) maxFirstValue = totalInCents
                }
                // All three rows are hidden first, so with fewer than three periods the unused
                // rows stay hidden; periods beyond the third are ignored.
                card.firstMonth.visibility = View.GONE
                card.secondMonth.visibility = View.GONE
                card.thirdMonth.visibility = View.GONE

                // Reversing puts the last period first, so firstMonth matches the period on the
                // revenue card: periods [A, B, C] fill first, second and third rows with C, B and
                // A. parse(String) reads only the leading yyyy-MM-dd part and throws when
                // startDateTime does not start with one.
                firstPeriodResponse.periods.reversed().forEachIndexed { index, period ->
                    val month = dateFormat.parse(period.startDateTime)
                        ?.let { monthFormat.format(it).capitalize() } ?: ""
                    val transactions = period.totalCount
                    val total = period.totalAmount
                    when (index) {
                        0 -> {
                            card.firstMonth.visibility = View.VISIBLE
                            card.firstMonth.title = month
                            card.firstMonth.subTitle = card.firstMonth.context.getString(
                                R.string.amount_transactions,
                                transactions.toString()
                            )
                            // Value and maximum are both in cents, so the bar length is the
                            // period's share of the highest current month.
                            card.firstMonth.setValues(total.multiply(BigDecimal(100)).toLong(), maxFirstValue)
                            // Each row passes its own index (0, 1 or 2) along with its period to
                            // OpenMonthStatsAction.
                            card.firstMonth.setOnClickListener(OpenMonthStatsAction(this, period, 0))
                        }

                        1 -> {
                            card.secondMonth.visibility = View.VISIBLE
                            card.secondMonth.title = month
                            card.secondMonth.subTitle = card.secondMonth.context.getString(
                                R.string.amount_transactions,
                                transactions.toString()
                            )
                            card.secondMonth.setValues(total.multiply(BigDecimal(100)).toLong(), maxFirstValue)
                            card.secondMonth.setOnClickListener(OpenMonthStatsAction(this, period, 1))
                        }

                        2 -> {
                            card.thirdMonth.visibility = View.VISIBLE
                            card.thirdMonth.title = month
                            card.thirdMonth.subTitle = card.thirdMonth.context.getString(
                                R.string.amount_transactions,
                                transactions.toString()
                            )
                            card.thirdMonth.setValues(total.multiply(BigDecimal(100)).toLong(), maxFirstValue)
                            card.thirdMonth.setOnClickListener(OpenMonthStatsAction(this, period, 2))
                        }
                    }
                }

                // The sheet gets the whole current response, not only the period shown on a row.
                card.header.setClickListener(
                    OpenRevenueSheet(
                        this,
                        firstPeriodResponse
                    )
                )
            }
        }

        val secondPeriodResponse = viewModel.previousPeriod
        if (secondPeriodResponse != null) {
            // The last-year row is hidden first and shown again only when its total is not zero.
            comparisonCard?.let { card ->
                card.currentLastYear.visibility = View.GONE

                // Show data of the previous year.
                val totalInCents = MoneyMath.multiplyToLong(100, secondPeriodResponse.totalAmount)
                if (totalInCents != 0L) {
                    // The last-year bar uses the larger of its own cents and maxFirstValue, so it
                    // never exceeds full length. The current-month rows keep maxFirstValue as
                    // their scale even when last year was higher.
                    val maxValue =
                        if (totalInCents > maxFirstValue) totalInCents else maxFirstValue
                    val date: Date? = dateFormat.parse(secondPeriodResponse.startDateTime)
                    val month =
                        date?.let { monthFormat.format(it).capitalize() } ?: ""
                    // The year is the first four characters of the formatted yyyy-MM-dd date.
                    val year = date?.let { dateFormat.format(it).take(4) } ?: ""
                    val transactions = secondPeriodResponse.totalCount
                    val total = secondPeriodResponse.totalAmount
                    card.currentLastYear.visibility = View.VISIBLE
                    card.currentLastYear.title = "$month $year"
                    card.currentLastYear.subTitle = card.currentLastYear.context.getString(
                        R.string.amount_transactions,
                        transactions.toString()
                    )
                    card.currentLastYear.setValues(total.multiply(BigDecimal(100)).toLong(), maxValue)
                    card.currentLastYear.setOnClickListener(ViewClickDispatcher(this, secondPeriodResponse))
                }
            }
            // Runs whenever the previous-year response is present, even when its total is zero and
            // the row stays hidden. Until then, the showSkeleton call above keeps the comparison
            // skeleton on every bind.
            hideSkeleton(comparisonSkeleton, comparisonCard?.statsRow)
        }

        val currentResponse = viewModel.currentPeriod
        if (currentResponse != null) {
            graphCard?.let { card ->
                // Determine maximum value first.
                var highestAmount = BigDecimal.ZERO
                // The peak covers both the month totals and the totals of each month's inner
                // periods, so every plotted value fits under maxValue.
                currentResponse.periods.forEach { period ->
                    if (period.totalAmount > highestAmount) highestAmount = period.totalAmount
                    period.periods.forEach { dailyAmounts ->
                        if (dailyAmounts.totalAmount > highestAmount) highestAmount =
                            dailyAmounts.totalAmount
                    }
                }
                // Round the maximum up to a whole hundred.
                highestAmount = highestAmount.divide(BigDecimal(100), 0, RoundingMode.CEILING)
                // The peak is rounded up to a multiple of 100 with CEILING: 1234.56 divides to 13
                // and becomes 1300, 1300 stays 1300, and 0 stays 0.
                card.maxValue = highestAmount * BigDecimal(100)

                // Add all the data.
                currentResponse.periods.reversed().forEachIndexed { index, period ->
                    val date = dateFormat.parse(period.startDateTime)
                    val month = date?.let { monthShortFormat.format(it) } ?: ""
                    val currentMonth = date?.let {
                        val statsCalendar = Calendar.getInstance().apply {
                            time = it
                        }
                        val currentDateCalendar = Calendar.getInstance().apply {
                            time = Date()
                        }
                        return@let statsCalendar[Calendar.YEAR] == currentDateCalendar[Calendar.YEAR] &&
                                statsCalendar[Calendar.MONTH] == currentDateCalendar[Calendar.MONTH]
                    } ?: false
                    // Each line plots the totals of the month's inner periods in their original
                    // order, against the shared card.maxValue.
                    val data = period.periods.map { it.totalAmount }
                    // Short month names that end in a period, as some locales abbreviate them,
                    // lose that period before being used as the legend label.
                    val label = if (month.endsWith(".")) {
                        month.substring(0, month.length - 1)
                    } else {
                        month
                    }
                    // Index 0 is the newest month in the same reversed order as the comparison
                    // rows. Each index has its own line view, colour and legend views, and these
                    // are made visible only when a period exists for that index.
                    when (index) {
                        0 -> {
                            val drawLine = card.findViewById<DrawLine>(R.id.line_first)
                            drawLine.plotValues(data, card.maxValue, R.color.rabo_orange, currentMonth)
                            card.findViewById<TextView>(R.id.legend_name_first).text = label.capitalize()
                            card.findViewById<View>(R.id.legend_line_first).visibility =
                                View.VISIBLE
                            card.findViewById<TextView>(R.id.legend_name_first).visibility =
                                View.VISIBLE
                        }
                        1 -> {
                            val drawLine = card.findViewById<DrawLine>(R.id.line_second)
                            drawLine.plotValues(data, card.maxValue, R.color.rabo_blue, false)
                            card.findViewById<TextView>(R.id.legend_name_second).text = label.capitalize()
                            card.findViewById<View>(R.id.legend_line_second).visibility =
                                View.VISIBLE
                            card.findViewById<TextView>(R.id.legend_name_second).visibility =
                                View.VISIBLE
                        }
                        2 -> {
                            val drawLine = card.findViewById<DrawLine>(R.id.line_third)
                            drawLine.plotValues(data, card.maxValue, R.color.iron, false)
                            card.findViewById<TextView>(R.id.legend_name_third).text = label.capitalize()
                            card.findViewById<View>(R.id.legend_line_third).visibility =
                                View.VISIBLE
                            card.findViewById<TextView>(R.id.legend_name_third).visibility =
                                View.VISIBLE
                        }
                    }
                }
            }
            // The graph skeleton is hidden as soon as any current response exists, even one with
            // no periods.
            hideSkeleton(graphSkeleton, graphCard?.getContent())
        } else {
            showSkeleton(graphSkeleton, graphCard?.getContent())
        }
    }

    // Puts the skeleton in front of the still empty content.
    private fun showSkeleton(skeleton: View?, content: View?) {
        // Alpha is reset to 1 because hideSkeleton animates it to 0; without the reset, a skeleton
        // that was faded out earlier would stay invisible.
        skeleton?.visibility = View.VISIBLE
        skeleton?.alpha = 1.0f
        content?.alpha = 0.0f
        skeleton?.bringToFront()
    }

    // Fades the skeleton out and the loaded content in.
    private fun hideSkeleton(skeleton: ViewGroup?, content: View?) {
        // Only the fade-out is started here; the finished animator is handed to
        // ViewAnimations.hideOnEnd together with the skeleton.
        skeleton?.animate()?.alpha(0.0f)?.let { ViewAnimations.hideOnEnd(skeleton, it) }
        content?.animate()?.alpha(1.0f)
        // Reverses the bringToFront in showSkeleton, so the content is drawn in front of the
        // fading skeleton.
        content?.bringToFront()
    }

    companion object {
        /**
         * Used when the arguments carry no "position" value.
         */
        const val DEFAULT_POSITION = 0
    }
}
