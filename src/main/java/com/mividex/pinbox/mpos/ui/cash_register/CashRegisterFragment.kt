/*
 * Runs a cash-register screen: a pager of order, checkout and product pages above a footer keypad
 * whose digits build an amount in cents. The current mode lives in summaryBinding.cashRegister,
 * set only through updateUiState, and onProgress, onDone and onLoading each branch on it to decide
 * what a digit, confirm or secondary action does. Digits gather in viewModel.discountValue and
 * onDone turns them into a new cart line, an edited price or a discount before returning to IDLE.
 * The fragment registers itself with Cart, ListenerRegistry and OrderRequestManager under its
 * hashCode in onCreateView and removes those entries in onDestroy, so cart changes come back
 * through onItemChanged to refresh the footer total. startPayment checks the total's size and sign
 * before opening payment or the PIN check for refunds.
 */
package com.mividex.pinbox.mpos.ui.cash_register

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.core.review.ReviewManagerFactory
import com.karumi.dexter.Dexter
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import com.mividex.pinbox.mpos.ui.check_pin.CheckPinActivity
import com.mividex.pinbox.mpos.ui.discount.DiscountActivity
import com.mividex.pinbox.mpos.ui.home.HomeActivity
import com.mividex.pinbox.mpos.ui.payment.PaymentActivity
import app.ui2.DialogClickListener
import app.ui2.DialogUtils
import app.ui2.LocationPermissionListener
import app.barcode.ui.BarcodeFoundDialog
import app.barcode.ui.ScanDialogListener
import app.viewmodel.EditStockSheet
import app.viewmodel2.ChangeType
import app.viewmodel2.ConnectionListener
import app.viewmodel2.ItemChangeListener
import app.viewmodel2.StateListener
import app.viewmodel2.StringCallback
import app.listeners2.CashRegisterClickListener
import app.listeners2.CashRegisterResultListener
import app.payment.CheckoutViewModel
import app.listeners2.CashRegisterViewModel
import app.listeners2.GestureTouchListener
import app.listeners2.PagerPageListener
import app.listeners2.TabCheckedListener
import app.model.CurrencyFormats
import model.OrderItem
import app.model.PaymentLine
import app.model.VatRate
import app.remote.AppFlags
import app.remote.Cart
import app.remote.ListenerRegistry
import app.remote.OrderGroupManager
import app.remote.OrderRequestManager
import app.remote.ProductManager
import app.remote.SettingsManager
import app.remote.StockManager
import app.terminal2.ServerConfig
import app.databinding.TextValueBinding
import app.databinding.TabbedBinding
import app.tour.TourSettings
import app.products.ProductsFragment
import app.payment.ui.CheckoutFragment
import app.order.select.OrderQueueFragment
import app.review.ReviewCompleteListener
import order.discount.DiscountSheet
import app.base.BaseFragment
import app.base.ClickListener
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Currency

/**
 * Receives keypad, barcode-string, cart-change and terminal-connection callbacks through the
 * listener interfaces it implements.
 */
class CashRegisterFragment : BaseFragment(), StateListener, StringCallback, ItemChangeListener, ConnectionListener {

    /**
     * Last state passed to setKeypadExpanded; onCreateView applies it again so a rebuilt view
     * opens with the keypad as it was.
     */
    var keypadVisible = false

    /** True when this fragment is shown inside a dialog. */
    var inDialog: Boolean = true

    /**
     * Both lateinit fields are set at the start of onCreateView; any method reading them before
     * the view exists throws.
     */
    lateinit var binding: TabbedBinding
    lateinit var viewModel: CashRegisterViewModel
    /**
     * Registered in onCreate, before the fragment starts, as the Activity Result API requires;
     * startPayment launches it for refunds.
     */
    lateinit var refundResultLauncher: ActivityResultLauncher<Intent>
    var gestureDetector: GestureDetector? = null
    var pagerAdapter: CashPagerAdapter? = null
    /**
     * A vertical fling longer than 100 px and faster than 100 px/s sets the keypad: e1.y 500 to
     * e2.y 300 gives diffY -200, an upward swipe, which expands it; a downward one collapses it.
     * Shorter or slower swipes return false.
     */
    var gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(
            e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float
        ): Boolean {
            // Any exception while reading the two events is printed and the fling is reported as
            // not handled.
            try {
                val diffY = e2.y - e1.y
                if (Math.abs(diffY) > 100 && Math.abs(velocityY) > 100) {
                    if (diffY > 0) {
                        setKeypadExpanded(false)
                    } else {
                        setKeypadExpanded(true)
                    }
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }

        // A tap only expands the keypad; collapsing takes a downward fling or another control.
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            setKeypadExpanded(true)
            return true
        }

        // Returning true claims the gesture, so the detector keeps getting its later events and
        // can report flings and taps.
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }
    }
    /**
     * Icon switched between online and offline by onError and onDisconnected.
     */
    var terminalMenuItem: MenuItem? = null
    /**
     * Replaced by a new dialog on each checkout save in the checkout button handler.
     */
    @JvmField var loadingDialog: AlertDialog? = null
    /**
     * Chooses what onCreateView fetches: open order groups when true, stock when false.
     */
    var initialLoad = false

    /**
     * A missing arguments bundle leaves the field defaults, which match the fallbacks read here
     * (initial_load false, in_dialog true).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            initialLoad = it.getBoolean("initial_load", false)
            inDialog = it.getBoolean("in_dialog", true)
        }
        refundResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CashRegisterResultListener(this, 0)
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // Views, view model and listeners are all wired here, and the listeners registered below
        // are removed in onDestroy.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cash_register, container, false)
        viewModel = ViewModelProvider(this)[CashRegisterViewModel::class.java]
        viewModel.inDialog = inDialog
        if (initialLoad) {
            // The callback ignores the result.
            OrderGroupManager.getOpenOrderGroups { }
        }
        binding.toolbar.setNavigationOnClickListener(CashRegisterClickListener(this, 3))
        binding.toolbar.inflateMenu(R.menu.menu_terminal)
        binding.toolbar.setOnMenuItemClickListener(CashRegisterResultListener(this, 1))
        terminalMenuItem = binding.toolbar.menu.findItem(R.id.action_terminal)
        gestureDetector = GestureDetector(context, gestureListener)
        context?.let { ctx ->
            loadingDialog = createLoadingDialog(ctx)
        }
        // Tablet layout outside a dialog: the tab strip is hidden and the left container holds
        // products when the use_products setting is on.
        if (isTablet && !inDialog) {
            binding.tabLayout.visibility = View.GONE
            // A missing setting counts as disabled.
            val enabled = SettingsManager.findSetting("use_products", "")?.isEnabled ?: false
            if (enabled) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.container_left, ProductsFragment())
                    .commit()
            } else {
                context?.let { ctx ->
                    val density = ctx.resources.displayMetrics.densityDpi.toFloat()
                    // Converts 200 dp to pixels for side padding: at densityDpi 480 this gives 480
                    // / 160 * 200 = 600 px on each side.
                    val pad = (density / DisplayMetrics.DENSITY_DEFAULT * 200).toInt()
                    binding.fragmentContainer.visibility = View.GONE
                    binding.contentFrame.setPadding(pad, 0, pad, 0)
                }
            }
        } else {
            // Phones and dialogs use the tab strip and never show the side container.
            binding.tabLayout.visibility = View.VISIBLE
            binding.fragmentContainer.visibility = View.GONE
        }
        binding.viewPager.visibility = View.VISIBLE
        pagerAdapter = CashPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = pagerAdapter
        if (isTablet && !inDialog) {
            binding.radioGroup.check(viewModel.startPage() + 1)
        } else {
            binding.radioGroup.visibility = View.GONE
            // The tab strip takes its labels from CashPagerAdapter.getPageTitle.
            binding.tabLayout.setupWithViewPager(binding.viewPager)
        }
        // Runs after the adapter is set because it moves the pager's current page.
        setupPager()
        binding.viewPager.setOnTouchListener(GestureTouchListener(this, 2))
        binding.viewPager.addOnPageChangeListener(PagerPageListener(this))
        // Collapsing here also puts the footer in IDLE via updateUiState.
        setKeypadExpanded(keypadVisible)
        binding.footerBinding.rightContainer.setOnTouchListener(GestureTouchListener(this, 0))
        binding.footerBinding.amountView.setOnTouchListener(GestureTouchListener(this, 1))
        binding.footerBinding.amountView.setOnClickListener(CashRegisterClickListener(this, 4))
        binding.footerBinding.iconView.setOnClickListener(CashRegisterClickListener(this, 5))
        binding.footerBinding.keypadBinding.primaryText.setOnClickListener(CashRegisterClickListener(this, 6))
        binding.footerBinding.keypadBinding.secondaryText.setOnClickListener(CashRegisterClickListener(this, 7))
        // Checkout button: with no active order, or one not marked selected, payment starts at
        // once; a selected order is first saved with the current cart lines and discount.
        binding.footerBinding.cashRegisterCta.setModel(object : ClickListener {
            override fun onClick() {
                // A detached fragment ignores the click.
                val ctx = context ?: return
                val activeOrder = Cart.activeOrder
                if (activeOrder != null) {
                    if (!activeOrder.selected) {
                        startPayment(this@CashRegisterFragment)
                        return
                    }
                    // The dialog is dismissed in the save callback whatever the outcome.
                    loadingDialog = createLoadingDialog(ctx)
                    loadingDialog?.show()
                    // Save the open order first, then continue to payment.
                    val currentOrder = Cart.activeOrder ?: return
                    currentOrder.orderItems = Cart.cartItems
                    currentOrder.discount = Cart.discount
                    OrderGroupManager.updateOrderGroup(currentOrder) { apiState ->
                        loadingDialog?.dismiss()
                        // Ordinal 0 is a successful save, 1 a failed one.
                        when (apiState.ordinal) {
                            0 -> {
                                // Clearing selected makes the next click skip the save and go
                                // straight to payment.
                                Cart.activeOrder?.selected = false
                                startPayment(this@CashRegisterFragment)
                            }
                            1 -> DialogUtils.showAlertDialog(
                                ctx,
                                getString(R.string.error),
                                getString(R.string.error_generic),
                                getString(R.string.action_ok)
                            )
                        }
                    }
                }
                else {
                    startPayment(this@CashRegisterFragment)
                }
            }
        })
        // Observed with the view's lifecycle, so the observer is dropped when the view is
        // destroyed.
        OrderGroupManager.orderGroups.observe(viewLifecycleOwner, CashRegisterResultListener(this, 2))
        binding.summaryBinding.setPaymentMethod(this)
        updateUiState(CashRegisterMode.IDLE)
        // The hashCode key is the same one onDestroy uses to remove these registrations.
        Cart.addListener(this.hashCode(), this)
        ListenerRegistry.register(this.hashCode(), this)
        TourSettings.showIfFirstTime(context, "type_activate", true)
        refreshAmount()
        OrderRequestManager.addPendingRequest(this.hashCode(), this)
        // While OrderRequestManager reports syncing, onError switches the terminal icon to online,
        // and with no terminal set a sendToggle(false) is sent.
        if (OrderRequestManager.syncing) {
            onError()
            if (OrderRequestManager.terminal == null) {
                OrderRequestManager.sendToggle(false)
            }
        }
        if (!initialLoad) {
            // The callback ignores the result.
            StockManager.fetchStock { }
        }
        val activity = activity
        val gmsAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
        // Location permissions are requested only when Play services are available and the view
        // model asks for location.
        if (gmsAvailable && viewModel.requiresLocation) {
            context?.let { ctx ->
                Dexter.withContext(ctx)
                    .withPermissions(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    .withListener(LocationPermissionListener(ctx))
                    .check()
            }
        }
        return binding.getRoot()
    }

    /** Builds the non-cancelable loading dialog with a transparent background. */
    private fun createLoadingDialog(context: Context, message: String = ""): AlertDialog {
        val inflater = LayoutInflater.from(context)
        val dialogRef = Ref.ObjectRef<AlertDialog>()
        val builder = AlertDialog.Builder(context)
        val loadingBinding: TextValueBinding =
            DataBindingUtil.inflate(inflater, R.layout.rabo_loading_indicator, null, false)
        loadingBinding.setText(message)
        loadingBinding.container.textView.visibility = View.GONE
        loadingBinding.container.setModel(DialogClickListener(dialogRef, null))
        builder.setView(loadingBinding.root)
        builder.setCancelable(false)
        val dialog = builder.create()
        dialogRef.element = dialog
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return dialogRef.element
    }

    override fun onDestroy() {
        // Undoes the three hashCode registrations from onCreateView and clears the product search;
        // postValue delivers the empty query later on the main thread.
        ListenerRegistry.unregister(this.hashCode())
        OrderRequestManager.removePendingRequest(this.hashCode())
        Cart.removeListener(this.hashCode())
        ProductManager.searchQuery.postValue("")
        super.onDestroy()
    }

    /**
     * When AppFlags.enabled and Play services are available, every resume requests an in-app
     * review flow and hands the pending request to ReviewCompleteListener.
     */
    override fun onResume() {
        super.onResume()
        val mActivity = activity
        if (AppFlags.enabled) {
            val gmsAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
            if (gmsAvailable && mActivity != null) {
                // Uses the application context, falling back to the activity when it is null.
                val manager = ReviewManagerFactory.create(mActivity.applicationContext ?: mActivity)
                val request = manager.requestReviewFlow()
                request.addOnCompleteListener(ReviewCompleteListener(request, manager, mActivity))
            }
        }
    }

    /**
     * Handles one keypad digit according to the current mode; modes not listed ignore it.
     */
    override fun onProgress(number: Int) {
        when (binding.summaryBinding.cashRegister) {
            CashRegisterMode.AMOUNT_ENTER -> {
                viewModel.appendDigit(number)
                binding.footerBinding.setSubtitle(formatAmount(viewModel.discountValue))
            }

            // Negative values are not appended. The footer shows the formatted amount while the
            // keypad count is 0 and the raw format otherwise, and the clear icon is bound again on
            // each digit.
            CashRegisterMode.DISCOUNT -> {
                if (number >= 0) {
                    viewModel.appendDigit(number)
                    if (binding.footerBinding.keypadBinding.mCount == 0) {
                        binding.footerBinding.setSubtitle(viewModel.formattedAmount())
                    } else {
                        binding.footerBinding.setSubtitle(viewModel.formattedAmountRaw())
                    }
                }
                binding.footerBinding.clearIcon.setOnClickListener(CashRegisterClickListener(this, 0))
            }
            CashRegisterMode.EDIT -> {
                // The first digit typed after entering EDIT replaces the prefilled item
                // price instead of being appended to it; lineDiscountMode is set again by
                // updateUiState on entry.
                if (viewModel.lineDiscountMode) {
                    viewModel.discountValue = 0
                    viewModel.lineDiscountMode = false
                }
                viewModel.appendDigit(number)
                binding.footerBinding.setSubtitle(formatAmount(viewModel.discountValue))
            }
            // The first non-negative digit in IDLE is appended to the value IDLE reset to 0 and
            // then switches to AMOUNT_ENTER, whose updateUiState branch only changes the label, so
            // the digit is kept.
            CashRegisterMode.IDLE -> {
                if (number >= 0) {
                    viewModel.appendDigit(number)
                    binding.footerBinding.setSubtitle(formatAmount(viewModel.discountValue))
                    updateUiState(CashRegisterMode.AMOUNT_ENTER)
                    return
                }
            }
            else -> {}
        }
    }

    /**
     * Treats value as cents: 1250 becomes 12.5 and is formatted as euros in the "nl" locale
     * format.
     */
    private fun formatAmount(value: Long): String {
        return CurrencyFormats.createLocaleFormat("nl", 2, 10).apply { currency = Currency.getInstance("EUR") }
            .format(
                value
                    .toDouble() / 100.0)
    }

    /**
     * Scanned code: a product that uses units opens the stock sheet, any other product has its
     * cart quantity raised by one, and an unknown code shows the barcode dialog.
     */
    override fun onString(code: String) {
        ProductManager.findByEan(code)?.let { product ->
            if (product.isUsesUnit) {
                val args = Bundle().apply { putInt("arg_product_id", product.id) }
                EditStockSheet().apply { arguments = args }.show(parentFragmentManager, "bottom_sheet_edit_stock")
            } else {
                val newQty = Cart.getQuantity(
                    product.id
                ) + 1
                Cart.addOrUpdateItem(product, newQty)
            }
        } ?: run {
            // scanDialogShown keeps a second unknown-code dialog from opening until the first is
            // accepted or dismissed.
            if (scanDialogShown) return@run
            scanDialogShown = true
            BarcodeFoundDialog.show(activity as BaseActivity, code, object : ScanDialogListener {
                    override fun onAccept() {
                        scanDialogShown = false
                    }
                    override fun onDismiss() {
                        scanDialogShown = false
                    }
                })
        }
    }

    /**
     * Set while the unknown-barcode dialog is open; both dialog callbacks clear it.
     */
    var scanDialogShown = false

    /** Refreshes the amount after a cart change and, on tablets, returns the pager to the start page. */
    override fun onItemChanged(updateType: ChangeType, item: OrderItem?) {
        refreshAmount()
        if (!isTablet) return
        if (binding.viewPager.currentItem == viewModel.startPage()) return
        // Group and clear changes, and the dialog layout, leave the pager where it is.
        if (updateType == ChangeType.GROUP || updateType == ChangeType.CLEAR) return
        if (inDialog) return
        binding.viewPager.currentItem = viewModel.startPage()
    }

    override fun onItemAdded(position: Int) {}

    override fun onItemRemoved(position: Int) {}

    override fun onConnected() {}

    /** Copies the cart total into the view model and shows it. */
    fun refreshAmount() {
        // Called after cart changes, at view creation and after an EDIT confirm, so the footer
        // follows Cart.getTotal().
        viewModel.amount = Cart.getTotal()
        binding.footerBinding.setSubtitle(viewModel.formattedAmount())
    }

    override fun onRetry() {}

    /**
     * The context check keeps a detached fragment from touching resources.
     */
    override fun onError() {
        val ctx = context ?: return
        terminalMenuItem?.setIcon(ctx.getDrawable(R.drawable.ic_terminal_online))
    }

    override fun onDisconnected() {
        val ctx = context ?: return
        terminalMenuItem?.setIcon(ctx.getDrawable(R.drawable.ic_terminal_offline))
    }

    /**
     * Results with request code 321 or 10293 and RESULT_OK are handled like a scan; every other
     * result goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            (requestCode == 321 ||
                    requestCode == 10293) && resultCode == Activity.RESULT_OK -> {
                // A missing extra is looked up as an empty code, and unlike onString, a code with
                // no product is dropped without showing a dialog.
                val code = data?.getStringExtra("eanCode") ?: ""
                ProductManager.findByEan(code)?.let { product ->
                    if (product.isUsesUnit) {
                        val args = Bundle().apply { putInt("arg_product_id", product.id) }
                        EditStockSheet().apply { arguments = args }.show(parentFragmentManager, "bottom_sheet_edit_stock")
                    } else {
                        val newQty = Cart.getQuantity(
                            product.id
                        ) + 1
                        Cart.addOrUpdateItem(product, newQty)
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Confirms the keypad entry for the current mode and returns to IDLE; modes not listed do
     * nothing and keep their mode.
     */
    override fun onDone() {
        val mode = CashRegisterMode.IDLE
        when (binding.summaryBinding.cashRegister) {
            CashRegisterMode.AMOUNT_ENTER -> {
                // Adds an unnamed line of quantity 1: discountValue 1250 becomes a price of 12.5,
                // with the VAT rate looked up from viewModel.vatCode. Dividing by 100 always
                // terminates, so the scale-free divide cannot throw.
                Cart.addItem(
                    OrderItem(
                        name = "",
                        quantity = 1,
                        price = PaymentLine(
                            BigDecimal(
                                viewModel.discountValue
                            ).divide(
                                BigDecimal(
                                    100
                                )
                            ),
                            vatRate = VatRate.lookupByVatValue(
                                viewModel.vatCode
                            )
                        )
                    )
                )
                updateUiState(mode)
            }
            CashRegisterMode.EDIT -> {
                // With no selected item nothing is edited and the mode still returns to IDLE.
                viewModel.selectedItem?.let { selectedItem ->
                    selectedItem.productId = -1
                    selectedItem.price.amount = BigDecimal(viewModel.discountValue).divide(BigDecimal(100))
                    val index = viewModel.selectedIndex
                    Cart.markDirty()
                    var i = 0
                    // Walks the cart to the item at selectedIndex and copies the new price and
                    // name into it; an index past the end changes nothing.
                    for (orderItem in Cart.cartItems) {
                        if (i == index) {
                            orderItem.price.amount = selectedItem.price.amount
                            orderItem.name = selectedItem.name
                            break
                        } else {
                            i++
                        }
                    }
                    // Every Cart listener is told through onItemAdded with the edited index; this
                    // fragment's own onItemAdded is empty and it refreshes its total on the next
                    // line.
                    for (entry in Cart.listeners.entries) {
                        val value = entry.value as ItemChangeListener
                        value.onItemAdded(viewModel.selectedIndex)
                    }
                    refreshAmount()
                }
                updateUiState(mode)
            }
            CashRegisterMode.DISCOUNT -> {
                // A percent discount passes discountValue as an Int to Cart.applyDiscount; a fixed
                // one becomes a negative line, so 500 adds a line priced -5.
                if (viewModel.isPercentDiscount) {
                    Cart.applyDiscount(viewModel.discountValue.toInt(), "")
                } else {
                    Cart.addItem(
                        OrderItem(
                        name = "",
                        quantity = 1,
                        price = PaymentLine(
                        BigDecimal(
                        viewModel.discountValue
                        ).divide(
                        BigDecimal(
                        100
                        )
                        ).negate(),
                        vatRate = VatRate.lookupByVatValue(
                        viewModel.vatCode
                        )
                        )
                        )
                    )
                }
                updateUiState(mode)
            }
            else -> {}
        }
    }

    /**
     * Writes the mode to both bindings and then applies the settings of the mode read back from
     * summaryBinding.
     */
    fun updateUiState(mode: CashRegisterMode) {
        binding.footerBinding.setViewModel(mode)
        binding.summaryBinding.setCashRegister(mode)
        when (binding.summaryBinding.cashRegister) {
            // IDLE clears the percent flag, typed value and keypad count; only this branch hides
            // the detail panel and shows rightContainer again.
            CashRegisterMode.IDLE -> {
                binding.detailBinding.root.visibility = View.GONE
                binding.footerBinding.rightContainer.visibility = View.VISIBLE
                viewModel.isPercentDiscount = false
                viewModel.discountValue = 0
                binding.footerBinding.keypadBinding.setCount(0)
                // With items in the cart, an empty formatted amount is replaced by a formatted
                // zero, the same text formatAmount(0) gives.
                if (Cart.cartItems.size > 0) {
                    binding.footerBinding.setSubtitle(
                        viewModel.formattedAmount().ifEmpty {
                            CurrencyFormats.createLocaleFormat("nl", 2, 10).apply {
                                currency = Currency.getInstance("EUR")
                            }.format(
                                0L.toDouble() / 100.0
                            )
                        }
                    )
                } else {
                    binding.footerBinding.setSubtitle(viewModel.formattedAmount())
                }
                binding.footerBinding.setAmount(getString(R.string.payment_screen_start_label))
                return
            }
            CashRegisterMode.QUANTITY -> binding.footerBinding.clearIcon.setOnClickListener(
                CashRegisterClickListener(this, 1)
            )
            CashRegisterMode.DISCOUNT -> binding.footerBinding.setAmount(getString(R.string.payment_screen_discount_label))
            CashRegisterMode.EDIT -> {
                // Sets lineDiscountMode and prefills the value with the selected item's price in
                // cents, or 0 with no selection, so onProgress's first digit replaces this value
                // rather than extending it.
                viewModel.lineDiscountMode = true
                binding.footerBinding.setAmount(getString(R.string.payment_screen_start_label))
                viewModel.discountValue = viewModel.selectedItem?.price?.amountInCents ?: 0L
                binding.footerBinding.setSubtitle(formatAmount(viewModel.discountValue))
                binding.footerBinding.clearIcon.setOnClickListener(CashRegisterClickListener(this, 2))
            }
            CashRegisterMode.AMOUNT_ENTER -> binding.footerBinding.setAmount(getString(R.string.payment_screen_start_label_amount))
            // VAT shows the detail panel and hides rightContainer until the next IDLE.
            CashRegisterMode.VAT -> {
                binding.detailBinding.root.visibility = View.VISIBLE
                binding.footerBinding.rightContainer.visibility = View.GONE
            }
            else -> { }
        }
    }

    /**
     * Arguments left at -1 use the current typed value. Phones and dialogs open DiscountActivity
     * with the keys value, position and type; tablets swap DiscountSheet into the right pane with
     * start_value, position and type and add it to the back stack so Back removes it.
     */
    fun openDiscount(position: Int = -1, type: String = "", discountValue: Long = -1) {
        var discountValue = discountValue
        if (!isTablet || inDialog) {
            val intent = Intent(context, DiscountActivity::class.java)
            if (discountValue == -1L) {
                discountValue = viewModel.discountValue
            }
            intent.putExtra("value", discountValue)
            intent.putExtra("position", position)
            intent.putExtra("type", type)
            startActivity(intent)
            activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        } else {
            if (discountValue == -1L) {
                discountValue = viewModel.discountValue
            }
            childFragmentManager.beginTransaction()
                .setCustomAnimations(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
                .replace(
                    R.id.container_right_content, DiscountSheet().apply {
                        arguments = Bundle().apply {
                            putLong("start_value", discountValue)
                            putInt("position", position)
                            putString("type", type)
                        }
                    })
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Shows or hides the keypad and, on phones outside a dialog, toggles the home bottom navigation.
     */
    fun setKeypadExpanded(expanded: Boolean) {
        // On phones outside a dialog the activity is cast to HomeActivity and its bottom
        // navigation is hidden while the keypad is open.
        keypadVisible = expanded
        if (!isTablet && !inDialog) {
            val homeActivity = activity as HomeActivity
            if (!expanded) {
                homeActivity.binding.bottomNavigation.visibility = View.VISIBLE
            } else {
                homeActivity.binding.bottomNavigation.visibility = View.GONE
            }
        }
        if (keypadVisible) {
            binding.footerBinding.iconView.setImageResource(R.drawable.ic_keyboard_down)
            // Expanding jumps the pager back to the start page so the keypad is used with the
            // checkout page.
            if (binding.viewPager.currentItem != viewModel.startPage()) {
                binding.viewPager.currentItem = viewModel.startPage()
            }
            binding.summaryBinding.root.visibility = View.VISIBLE
        } else {
            binding.footerBinding.iconView.setImageResource(R.drawable.ic_keyboard_up)
            // Collapsing drops any half-typed entry by returning to IDLE.
            updateUiState(CashRegisterMode.IDLE)
            binding.summaryBinding.root.visibility = View.GONE
        }
    }

    /**
     * Secondary keypad action: IDLE and QUANTITY open the discount screen with default arguments,
     * EDIT and DISCOUNT throw away the typed value and return to IDLE.
     */
    override fun onLoading() {
        val mode = CashRegisterMode.IDLE
        when (binding.summaryBinding.cashRegister) {
            CashRegisterMode.IDLE,
            CashRegisterMode.QUANTITY,
            -> openDiscount()
            // In VAT mode this sends a count-change of -1 to the cart and returns to IDLE.
            CashRegisterMode.VAT -> {
                Cart.notifyValueChanged(-1)
                updateUiState(mode)
            }
            CashRegisterMode.EDIT,
            CashRegisterMode.DISCOUNT, -> {
                viewModel.discountValue = 0
                binding.footerBinding.setSubtitle(viewModel.formattedAmount())
                updateUiState(mode)
            }
            else -> { }
        }
    }

    /**
     * Phones and dialogs reopen at viewModel.lastPage. Tablets show the first radio only when
     * orders exist and attach the listener before check(), so the check already reaches
     * TabCheckedListener; the pager then moves to the start page.
     */
    fun setupPager() {
        if (!isTablet || inDialog) {
            binding.viewPager.currentItem = viewModel.lastPage
            return
        }
        binding.firstRadio.visibility = if (viewModel.hasOrders()) View.VISIBLE else View.GONE
        binding.radioGroup.setOnCheckedChangeListener(TabCheckedListener(this))
        binding.radioGroup.check(R.id.radio_button_register)
        binding.viewPager.currentItem = viewModel.startPage()
    }

    /**
     * Only the visible page is resumed; the others stay started.
     */
    inner class CashPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Example: with orders on a phone and showProducts set, the count is 3; on a tablet
         * outside a dialog products are never counted.
         */
        override fun getCount(): Int {
            var count = 1
            if (viewModel.hasOrders()) count += 1
            // The products page is counted only when showProducts is set and the pager is shown on
            // a phone or inside a dialog.
            if (viewModel.showProducts && (!isTablet || inDialog)) count += 1
            return count
        }

        /**
         * POSITION_NONE makes the pager rebuild every page when the data set changes, so adding or
         * removing the orders page takes effect.
         */
        override fun getItemPosition(any: Any): Int {
            return POSITION_NONE
        }

        /**
         * Titles follow the same order as getItem; they are read only by the tab strip, which is
         * set up on phones and dialogs only.
         */
        override fun getPageTitle(position: Int): CharSequence {
            val titles = ArrayList<String>()
            if (viewModel.hasOrders()) {
                titles.add(this@CashRegisterFragment.getString(R.string.orders))
            }
            titles.add(this@CashRegisterFragment.getString(R.string.register))
            if (viewModel.showProducts) {
                titles.add(this@CashRegisterFragment.getString(R.string.products))
            }
            return titles[position]
        }

        /**
         * With orders the pages are orders, checkout, products; without them checkout, products.
         * Any other position falls back to checkout.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> if (viewModel.hasOrders())
                    OrderQueueFragment.newInstance(
                        false
                    )
                else
                    CheckoutFragment()
                1 -> if (viewModel.hasOrders())
                    CheckoutFragment()
                else
                    ProductsFragment()
                2 -> ProductsFragment()
                else -> CheckoutFragment()
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0

        /**
         * Collapses the keypad, which resets to IDLE, before any check. An absolute amount above
         * 9999999 is refused with a dialog, so -10000000 is rejected as well.
         */
        @JvmStatic
        fun startPayment(fragment: CashRegisterFragment) {
            fragment.setKeypadExpanded(false)
            if (abs(fragment.viewModel.amount) > 9999999L) {
                DialogUtils.showAlertDialog(
                    fragment.context,
                    fragment.getString(R.string.dialog_price_too_big_title),
                    fragment.getString(R.string.dialog_price_too_big_message),
                    fragment.getString(R.string.action_ok)
                )
                return
            }
            // A negative total is a refund: when allowed, the PIN check is launched through
            // refundResultLauncher; otherwise one of two refusal dialogs is shown, chosen by
            // ServerConfig.logging.
            if (fragment.viewModel.amount < 0) {
                if (DialogUtils.canRefund()) {
                    fragment.refundResultLauncher.launch(
                        Intent(
                            fragment.context,
                            CheckPinActivity::class.java
                        )
                    )
                } else if (!ServerConfig.logging) {
                    DialogUtils.showAlertDialog(
                        fragment.context,
                        fragment.getString(R.string.refund_not_allowed_title),
                        fragment.getString(R.string.refund_not_allowed_message),
                        fragment.getString(R.string.action_ok)
                    )
                } else {
                    DialogUtils.showAlertDialog(
                        fragment.context,
                        fragment.getString(R.string.dialog_refund_not_allowed_limited_title),
                        fragment.getString(R.string.dialog_refund_not_allowed_limited_message),
                        fragment.getString(R.string.action_ok)
                    )
                }
            } else {
                // Zero and positive totals open payment; the fade transition is applied only on
                // tablets.
                fragment.startActivity(PaymentActivity.createIntent(fragment.requireContext()))
                if (fragment.isTablet) {
                    fragment.activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
            }
        }
    }
}
