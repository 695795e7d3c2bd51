/*
 * Shows a checkout preview with three parts: a header holding the payable total and an optional
 * payment reference, a footer filled with per-VAT-rate sums from CheckoutViewModel, and a list of
 * cart lines plus an optional order-wide discount row. Data comes from the Cart singleton and from
 * the view model, which onCreateView creates before anything else uses it. Tapping the header
 * opens ReceiptMailFragment with the same reference. Choosing a site through the export callback
 * stores that site's external id as the order number, saves the order and closes the activity on
 * success. The loading dialog built in onCreateView is shown around that save and dismissed in
 * onDestroy.
 */
package app.payment

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.ClickListener
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.custom_views.key_pad.displays.discount.DiscountType
import app.databinding.DetailsBinding
import app.databinding.RevenueItemBinding
import app.export.ExportListener
import app.export.ReportType
import app.news2.UiEventHandler
import app.model.CurrencyFormats
import app.model.Discount
import model.OrderItem
import app.model.Site
import app.model.User
import app.model.VatRate
import app.ui.NavigationClickListener
import app.receipt.mail.ReceiptMailFragment
import app.remote.Cart
import app.remote.CurrentUserHolder
import app.remote.SettingsManager
import app.ui2.DialogUtils
import java.util.Currency

class PaymentPreviewFragment : BaseFragment(), ExportListener {

    companion object {
        const val DEFAULT_MODE = 0
    }

    private lateinit var binding: DetailsBinding
    lateinit var viewModel: CheckoutViewModel

    /**
     * Created in onCreateView only when a context is available, so every use goes through a safe
     * call.
     */
    var loadingDialog: AlertDialog? = null

    /**
     * Only SITES is handled: index selects from the current user's sites, with an empty User used
     * when none is held; other report types are ignored.
     */
    override fun onExportSelected(type: ReportType, index: Int) {
        when (type){
            ReportType.SITES -> {
                val user: User = CurrentUserHolder.currentUser ?: User()
                val site: Site = user.sites[index]
                viewModel.orderNumber = site.externalId
                loadingDialog?.show()
                // The callback hides the dialog whether or not the save worked, and finishes the
                // host activity only on success, leaving the user on this screen after a failure.
                viewModel.saveOrder { success ->
                    loadingDialog?.hide()
                    if (success) activity?.finish()
                }
            }
            else ->{}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DetailsBinding.inflate(inflater, container, false)
        // Scoped to this fragment, so the view model and fields such as customerName and isBusy
        // survive view recreation but not the fragment itself.
        viewModel = ViewModelProvider(this).get(CheckoutViewModel::class.java)
        loadingDialog = context?.let {
            DialogUtils.showLoadingDialog(it)
        }

        // A missing arguments bundle leaves customerName as the view model holds it, while a
        // bundle without the key sets it to an empty string.
        arguments?.let {
            viewModel.customerName = it.getString("reference", "")
        }

        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))
        binding.toolbar.setOnMenuItemClickListener(UiEventHandler(this))


        // isBusy doubles as the expanded state of the VAT details panel: it seeds the binding
        // here, and the click listener flips it and animates the panel to match.
        binding.setExpanded(viewModel.isBusy)
        binding.setViewModel(object : ClickListener {
            override fun onClick() {
                viewModel.isBusy = !viewModel.isBusy
                binding.details.animateExpansion(viewModel.isBusy, false)
            }
        })

        binding.subtitleView.text = DialogUtils.formatAmount(Cart.getPayableTotal(), false)
        context?.let {
            // A negative payable total such as -500 is drawn in the danger colour, while zero and
            // positive totals use the primary colour.
            binding.subtitleView.setTextColor(ContextCompat.getColor(it, if (Cart.getPayableTotal() < 0) R.color.danger else R.color.rabo_primary_darkest))
        }

        // The reference line is hidden when no reference was passed, though its text is still set.
        binding.titleView.visibility = if (viewModel.customerName.isEmpty()) View.GONE else View.VISIBLE
        binding.titleView.text = getString(R.string.payment_reference, viewModel.customerName)

        // A missing vat_enabled setting counts as disabled, which hides the details panel.
        val vat = SettingsManager.findSetting("vat_enabled", "")?.isEnabled ?: false
        binding.details.visibility = if (vat) View.VISIBLE else View.GONE

        binding.footer.setAmountState(DialogUtils)
        // Each footer pair takes the same rate twice, first with the flag off and then with it
        // true; null feeds subtotal and taxAmount, and REGULAR, LOW and ZERO feed the following
        // pairs in that order.
        binding.footer.subtotal = viewModel.sumAmounts(null)
        binding.footer.taxAmount = viewModel.sumAmounts(null, true)

        binding.footer.changeAmount = viewModel.sumAmounts(VatRate.REGULAR)
        binding.footer.balanceAmount = viewModel.sumAmounts(VatRate.REGULAR, true)

        binding.footer.discountAmount = viewModel.sumAmounts(VatRate.LOW)
        binding.footer.tipAmount = viewModel.sumAmounts(VatRate.LOW, true)

        binding.footer.cashAmount = viewModel.sumAmounts(VatRate.ZERO)
        binding.footer.totalAmount= viewModel.sumAmounts(VatRate.ZERO, true)

        // The same list drives both the product count in the header and the adapter.
        val items = Cart.snapshotItems()

        // One item selects the singular string, and any other count, zero included, selects the
        // plural one.
        binding.listHeader.setSiteName(if (items.size == 1) getString(R.string.receipt_title_product, items.size.toString()) else getString(R.string.receipt_title_products, items.size.toString()))
        binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        binding.recyclerView.setAdapter(ItemsAdapter(items, Cart.discount))

        binding.header.setModel(object : ClickListener {
            override fun onClick() {
                openReceiptMailFragment(viewModel.customerName)
            }
        })
        return binding.getRoot()
    }

    private fun openReceiptMailFragment(reference: String) {
        val bundle = Bundle()
        bundle.putString("reference", reference)
        val fragment = ReceiptMailFragment()
        fragment.arguments = bundle
        fragment.show(childFragmentManager, "bottom_sheet_ledger_export")
    }

    /**
     * Dismissing here keeps the dialog from outliving the fragment.
     */
    override fun onDestroy() {
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Lists one row per order item, followed by one extra row when the cart has a discount.
     */
    inner class ItemsAdapter(private val items: List<OrderItem>, private val discount: Discount?) :
        RecyclerView.Adapter<ItemsAdapter.ItemViewHolder>() {
        override fun getItemCount(): Int {
            // With three items and a discount this returns 4, and position 3 becomes the discount
            // row.
            return items.size + if (discount != null) 1 else 0
        }

        override fun onBindViewHolder(holder: ItemViewHolder, i: Int) {
            // The extra last row shows the order-wide discount
            if (i == items.size) {
                // A discount whose percent is zero or below still gets a row, but nothing is bound
                // to it.
                if (discount != null && discount.percent > 0) {
                    holder.itemBinding.title = if (discount.description.isNullOrEmpty()) this@PaymentPreviewFragment.getString(R.string.discount) else discount.description
                    // The stored percent is divided by 100 before the percent sign is appended.
                    holder.itemBinding.description = "${discount.percent / 100}" + "%"
                }

                // Returning here keeps the extra position from indexing past the end of items.
                return
            }

            val orderItem = items[i]
            // A null type falls back to AMOUNT, and an unknown name makes valueOf throw
            // IllegalArgumentException.
            val discountType = orderItem.discountType?.let { DiscountType.valueOf(it) } ?: DiscountType.AMOUNT
            val disc = if (orderItem.discountAmountCents != 0L) {
                when (discountType) {
                    // Percent discounts show discountAmount truncated to an integer, so 12.5
                    // becomes "- 12%".
                    DiscountType.PERCENT -> "- " + (orderItem.discountAmount?.toInt()) + "%"
                    DiscountType.AMOUNT -> {
                        // Amount discounts scale by quantity: 3 units at 150 cents each give 450
                        // cents, formatted as 4.50 euros.
                        val amount = orderItem.quantity * (orderItem.discountAmountCents)
                        val nf = CurrencyFormats.createLocaleFormat("nl", 2, 10)
                        nf.currency = Currency.getInstance("EUR")
                        "- " + nf.format(amount / 100.0)
                    }
                }
            } else {
                ""
            }

            // The flag is set only for a positive discount and cleared otherwise, without touching
            // other paint flags.
            holder.itemBinding.strikePrice.paintFlags = if (orderItem.discountAmountCents > 0) holder.itemBinding.strikePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG else holder.itemBinding.strikePrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            // A fresh Dutch-locale euro format is built for every bound row.
            val nf = CurrencyFormats.createLocaleFormat("nl", 2, 10)
            nf.currency = Currency.getInstance("EUR")
            // The description always shows the base total, and the discounted lineTotal appears as
            // subtitle only when discountAmountCents is positive.
            holder.itemBinding.description = nf.format((orderItem.lineBaseTotal / 100.0))
            holder.itemBinding.subtitle = if (orderItem.discountAmountCents > 0) {
                nf.format(orderItem.lineTotal / 100.0)
            } else {
                ""
            }
            // A negative non-zero discount still builds disc above, but the label stays empty.
            holder.itemBinding.label = if (orderItem.discountAmountCents > 0) disc else ""
            holder.itemBinding.amount = orderItem.quantity.toString()
            // A nameless line with a negative price is titled as a discount, and any other
            // nameless line is titled as an article.
            if (orderItem.name == "" && orderItem.price.amountInCents < 0) {
                holder.itemBinding.title = getString(R.string.discount)
            } else {
                holder.itemBinding.title = if (orderItem.name == "") getString(R.string.article) else orderItem.name
            }
        }

        /**
         * The view type is ignored, so the discount row uses the same item layout.
         */
        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemViewHolder {
            return ItemViewHolder(RevenueItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false))
        }

        inner class ItemViewHolder(val itemBinding: RevenueItemBinding) : RecyclerView.ViewHolder(itemBinding.root)
    }
}
