/*
 * A bottom sheet that edits the available quantity of one product's stock at the current site. The
 * stock comes from setStock or from the product id set by newInstance and is kept in
 * EditStockViewModel. Each quantity change is pushed through StockViewModel. The save button calls
 * StockManager.updateStock, and its callback closes the sheet and reports STOCK with 0 to the
 * listener. Any other dismissal reports STOCK with -1.
 */
package stockedit

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.export.ExportListener
import app.export.ReportType
import app.model.Stock
import app.productview.QuantityListener
import app.databinding.ProductStockItemBinding
import app.databinding.ProgressFrameBinding
import app.remote.ProductManager
import app.remote.StockManager
import app.stock.CallbackInvoker
import app.stock.StockViewModel
import app.base.BaseSheetFragment
import com.mividex.pinbox.mpos.R
import app.base.ClickListener
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import android.view.View.GONE as ViewGone

class EditStockSheet : BaseSheetFragment() {

    private var stock: Stock? = null
    private var listener: ExportListener? = null
    private var listenerSet: Boolean = false
    private lateinit var viewModel: EditStockViewModel
    // Set when the sheet closes after saving, so onDismiss skips the cancel callback
    private var dismissedByAction = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Opened for a product id (newInstance): its stock at the current site, or a new empty one.
        arguments?.let { args ->
            if (stock == null && args.containsKey(ARG_PRODUCT_ID)) {
                val productId = args.getInt(ARG_PRODUCT_ID)
                stock = StockManager.findStock(StockManager.siteId, productId)
                    ?: Stock(productId, StockManager.siteId, 0, 0)
            }
        }

        // The parent fragment becomes the listener only when setListener has not been called. If
        // there is no parent, the nullable cast gives null and no callback is made. A parent that
        // does not implement ExportListener causes a ClassCastException with a message.
        if (!listenerSet) {
            listener = try {
                (parentFragment as ExportListener?)
            } catch (e: ClassCastException) {
                throw ClassCastException("Calling fragment must implement BottomSheetListener interface")
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding = DataBindingUtil.inflate<ProgressFrameBinding>(
            inflater,
            R.layout.bottom_sheet_edit_stock,
            container, false
        )

        viewModel = ViewModelProvider(this).get(EditStockViewModel::class.java)
        val stockViewModel = ViewModelProvider(this).get(StockViewModel::class.java)

        // A null field leaves any stock the view model already holds, which covers a sheet
        // recreated after setStock, since that stock is not in the arguments.
        if (stock != null) viewModel.stock = stock
        viewModel.stock?.let { stock ->

            val product = ProductManager.instance.findById(stock.productId)
            // This starts at the stored available count and is updated from the selector, so the
            // item click always builds on the last recorded quantity.
            var selectedQuantity = stock.available

            val viewBinding = ProductStockItemBinding.inflate(
                LayoutInflater.from(context),
                binding.frameLayout,
                false
            )

            viewBinding.description = product?.name
            viewBinding.sku = product?.image?.thumbnail

            val price = product?.price ?: BigDecimal.ZERO
            // The price is formatted with a Dutch locale in euros, with at most two fraction
            // digits.
            val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance(Locale("nl"))
            currencyFormat.maximumFractionDigits = 2
            currencyFormat.currency = Currency.getInstance("EUR")
            val amount: String = currencyFormat.format(price)
            viewBinding.label = amount

            viewBinding.item = object : ClickListener {
                override fun onClick() {
                    // The item click asks the selector for one more than the current quantity, for
                    // example 4 becomes 5.
                    viewBinding.quantitySelector.applyValue(selectedQuantity + 1)
                }
            }

            viewBinding.quantitySelector.setValueState(selectedQuantity, true, false)
            viewBinding.quantitySelector.listener = object : QuantityListener {
                override fun onQuantityChanged(quantity: Int) {
                    // If the product is not found, quantity changes are ignored and
                    // selectedQuantity is not updated.
                    product?.let {
                        selectedQuantity = quantity
                        // A quantity of 0 saves nothing. It refreshes the stock and closes the
                        // sheet. Because dismissedByAction stays false, onDismiss then reports -1.
                        if (selectedQuantity == 0) {
                            stockViewModel.refreshStock(product.id, false)
                            dismiss()
                        } else {
                            // This changes the shared Stock object in place, so viewModel.stock
                            // shows the new count as well.
                            stock.available = quantity
                            stockViewModel.updateStock(product.id, stock.available, stock.minimum)
                        }
                    }
                }

                override fun onDeselect() {}

            }

            binding.frameLayout.addView(viewBinding.root)
        }

        binding.innerBinding.setModel(object : ClickListener {
            override fun onClick() {
                // The button is hidden and the progress bar shown while the update runs.
                binding.innerBinding.button.visibility = ViewGone
                binding.progressBar.visibility = View.VISIBLE
                StockManager.updateStock(StockManager.siteId, CallbackInvoker {
                    // The flag is set before dismiss so that onDismiss reports only the success
                    // value 0.
                    dismissedByAction = true
                    dismiss()
                    listener?.onExportSelected(ReportType.STOCK, 0)
                })
            }
        })

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (dismissedByAction) {
            // The flag is reset so that a later dismissal reports -1 again.
            dismissedByAction = false
        } else listener?.onExportSelected(ReportType.STOCK, -1)
    }

    fun setListener(listener: ExportListener) {
        this.listener = listener
        // listenerSet stops onCreate from replacing this listener with the parent fragment when
        // this is called before onCreate.
        this.listenerSet = true
    }

    fun setStock(stock: Stock) {
        this.stock = stock
    }

    companion object {
        const val ARG_PRODUCT_ID = "arg_product_id"

        @JvmStatic
        fun newInstance(productId: Int) = EditStockSheet().apply {
            arguments = Bundle().apply { putInt(ARG_PRODUCT_ID, productId) }
        }
    }
}
