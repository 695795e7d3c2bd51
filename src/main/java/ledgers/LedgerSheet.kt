/*
 * Shows a bottom sheet that lists ledgers as tappable text rows, one per entry in ledgers,
 * followed by a final "No Ledger" row. The caller must fill ledgers before the view is created,
 * since rows are built only in onCreateView. onCreate takes the listener from the parent fragment.
 * Each row's click goes to an ItemClickListener given this sheet and the row's index, with -1 for
 * the no-ledger row.
 */
package ledgers

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.databinding.ContainerBinding
import app.export.ExportListener
import app.model.Ledger
import app.receipt.printer.DimensionUtils
import app.receipts.style.ItemClickListener
import com.mividex.pinbox.mpos.R
import app.base.BaseSheetFragment

class LedgerSheet() : BaseSheetFragment() {

    /**
     * Null when the sheet has no parent fragment, since the cast is to a nullable type.
     */
    @JvmField var listener: ExportListener? = null
    var ledgers: List<Ledger> = listOf()
    lateinit var binding: ContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // A parent that does not implement ExportListener makes the cast throw, and the sheet
            // rethrows with its own message, so it cannot be shown under such a parent.
            listener = parentFragment as ExportListener?
        } catch (e: ClassCastException) {
            throw ClassCastException("Calling fragment must implement BottomSheetListener interface")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ContainerBinding.inflate(inflater, container, false)

        // Row indices match positions in ledgers; for example, three ledgers give rows 0, 1 and 2,
        // then -1.
        ledgers.indices.forEach { index ->
            addLedgerRow(index, ledgers[index].name)
        }

        // Add "No Ledger" row at the end
        addLedgerRow(-1, getString(R.string.no_ledger))

        return binding.root
    }

    /**
     * Builds one row and appends it to rootLayout, so rows appear in call order; binding must
     * already be inflated.
     */
    fun addLedgerRow(ledgerIndex: Int, ledgerName: String) {
        val textView = TextView(binding.rootLayout.context).apply {
            // Height comes from DimensionUtils.applyDimension with 48 and side padding from it
            // with 16, each truncated to Int, or 0 if the context is null.
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                binding.rootLayout.context?.let { DimensionUtils.applyDimension(it, 1, 48f).toInt() } ?: 0,
            )
            setBackgroundResource(R.drawable.background_ripple)
            text = ledgerName
            setTextColor(
                ContextCompat.getColor(
                    binding.rootLayout.context,
                    if (ledgerIndex == -1) R.color.danger else R.color.rabo_blue,
                ),
            )
            textSize = 16f
            gravity = Gravity.CENTER_VERTICAL
            setPadding(
                binding.rootLayout.context?.let { DimensionUtils.applyDimension(it, 1, 16f).toInt() } ?: 0,
                0,
                binding.rootLayout.context?.let { DimensionUtils.applyDimension(it, 1, 16f).toInt() } ?: 0,
                0,
            )
            setOnClickListener(ItemClickListener(this@LedgerSheet, ledgerIndex))
        }
        binding.rootLayout.addView(textView)
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
