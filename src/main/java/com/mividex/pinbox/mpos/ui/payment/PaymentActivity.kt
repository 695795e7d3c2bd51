/*
 * Drives the payment screen for the current cart. It picks a payment method, shows its fragment,
 * and manages the split-payment keypad and the amount labels. At the end it pushes a result
 * fragment. The shared view models are scoped to the activity, and their LiveData is routed to
 * numbered PaymentEventHandler instances. The toolbar and split button go through numbered
 * PaymentActionClickListener instances. The cart total, the active order and the pending session
 * are read from the static holders Cart and OrdersManager. onCreate must set up the binding,
 * observers and result launcher before any auto-selected session is acted on, because that path
 * may finish the activity or launch the PIN check at once.
 */
package com.mividex.pinbox.mpos.ui.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import app.cash.CashFragment
import app.cash.CashViewModel
import com.mividex.pinbox.mpos.App
import com.mividex.pinbox.mpos.R
import com.mividex.pinbox.mpos.ui.BaseActivity
import com.mividex.pinbox.mpos.ui.cash_register.CashRegisterMode
import com.mividex.pinbox.mpos.ui.check_pin.CheckPinActivity
import com.mividex.pinbox.mpos.ui.custom_views.payment_selector.PaymentType
import app.databinding.KeypadScreenBinding
import app.export.ExportListener
import app.export.ReportType
import ideal.IdealFragment
import ideal.IdealViewModel
import locale.LanguageManager
import app.model.CurrencyFormats
import app.model.User
import payment2.DelayedPaymentAction
import payment2.PaymentActionClickListener
import payment2.PaymentEventHandler
import payment2.PaymentHelper
import payment2.PaymentViewModel
import payment.method.PaymentMethodFragment
import payment.method.PaymentMethodViewModel
import app.pin.PinViewFragment
import app.pin.SettingsViewModel
import app.receipt.printer.PrintResultListener
import app.receipt.printer.PrinterPrinter
import app.remote.Cart
import app.remote.CurrentUserHolder
import app.remote.OrderRequestManager
import app.remote.OrdersManager
import app.result.ResultFragment
import app.ui2.DialogUtils
import app.ui2.FadeEndListener
import app.ui2.TerminalUpdateHelper
import app.ui2.ViewHeightAnimator
import app.viewmodel2.BooleanCallback
import app.viewmodel2.StateListener
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Date
import java.util.Locale

class PaymentActivity : BaseActivity(), ExportListener {

    /**
     * Each view model comes from viewModels(), so it is scoped to this activity and survives
     * configuration changes.
     */
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    val paymentViewModel: PaymentViewModel by viewModels()
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private val terminalViewModel: PaymentMethodViewModel by viewModels()
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private val cashViewModel: CashViewModel by viewModels()
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private val pinViewModel: SettingsViewModel by viewModels()
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private val idealViewModel: IdealViewModel by viewModels()

    /**
     * Duration in milliseconds for the keypad height animation. It is also the delay before the
     * follow-up action after a successful save, so that action starts once the keypad has
     * collapsed.
     */
    @JvmField
    var animationDuration: Long = 200

    /**
     * Read by showSelectedPayment to decide which fragment to show. It is set by
     * selectPaymentMethod.
     */
    @JvmField
    var selectedPaymentMethod: PaymentType? = null
    /**
     * Created once in onCreate, then shown and dismissed around saveOrder and printReceipt.
     */
    var progressDialog: AlertDialog? = null
    /**
     * Registered in onCreate, because registerForActivityResult must be called before the activity
     * starts. launchCheckPin uses it, and results go to PaymentEventHandler(this, 6).
     */
    lateinit var refundResultLauncher: ActivityResultLauncher<Intent>
    lateinit var binding: KeypadScreenBinding

    companion object Launcher {
        /**
         * The two extras written here are read back in onCreate. "refund_verified" goes into
         * readerConnected, and "PLACE_OLD_OPEN_ORDER_BACK" goes into isOpenCartStateChanged, which
         * onDestroy checks.
         */
        fun createIntent(context: Context, refundVerified: Boolean = false, placeOldOpenOrderBack: Boolean = false): Intent {
            val intent = Intent(context, PaymentActivity::class.java)
            intent.putExtra("refund_verified", refundVerified)
            intent.putExtra("PLACE_OLD_OPEN_ORDER_BACK", placeOldOpenOrderBack)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setHeaderMode and refreshTerminalBanner run below, since
        // both write to its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment)
        binding.expanded = isTablet
        binding.toolbar.setNavigationOnClickListener(PaymentActionClickListener(this, 0))

        setHeaderMode(true)
        refreshTerminalBanner()

        progressDialog = DialogUtils.showLoadingDialog(this)

        // Starts the caption at the payable cart total. updateAmountLabels overwrites it once
        // split mode changes.
        binding.caption.text = DialogUtils.formatAmount(Cart.getPayableTotal(), false)

        binding.keyPad.setState(CashRegisterMode.SPLIT)
        @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
        binding.keyPad.listener = object : StateListener {
            override fun onLoading() {}

            // Each keypad step is forwarded as an in-progress key press with the current value.
            // onDone sends a final press with 0.
            override fun onProgress(currentVal: Int) {
                paymentViewModel.applyKeyPress(true, currentVal)
            }

            override fun onDone() {
                paymentViewModel.applyKeyPress(false, 0)
            }
        }

        binding.btnSplit.setOnClickListener(PaymentActionClickListener(this, 1))

        // The auto-print preference defaults to false. The icon set here stays hidden, because
        // setHeaderMode has already hidden it; only showResultStatus makes it visible.
        val preferences = PreferenceManager.getDefaultSharedPreferences(App.getInstance())
        val usePrint = preferences.getBoolean("use_auto_print", false)
        if (usePrint) {
            binding.icon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_auto_print_enabled))
        } else {
            binding.icon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_auto_print_disabled))
        }
        binding.icon.setOnClickListener(PaymentActionClickListener(this, 2))

        paymentViewModel.amount.observe(this, PaymentEventHandler(this, 0))
        paymentViewModel.terminalEvents.observe(this, PaymentEventHandler(this, 1))
        terminalViewModel.selectionEvent.observe(this, PaymentEventHandler(this, 2))
        cashViewModel.ledgerSignal.observe(this, PaymentEventHandler(this, 3))
        pinViewModel.counter.observe(this, PaymentEventHandler(this, 4))
        idealViewModel.paymentResult.observe(this, PaymentEventHandler(this, 5))
        refundResultLauncher = registerForActivityResult(
            StartActivityForResult(),
            PaymentEventHandler(this, 6)
        )

        // On recreation the fragment manager restores its own fragments, so the method list is
        // only added on a fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_content, PaymentMethodFragment())
                .commit()
        }

        val data = intent.extras

        // Without extras, both flags keep their view model defaults.
        if (data != null) {
            paymentViewModel.readerConnected.value = data.getBoolean("refund_verified", false)
            paymentViewModel.isOpenCartStateChanged = data.getBoolean("PLACE_OLD_OPEN_ORDER_BACK", false)
        }

        val pendingSession = OrdersManager.currentSession
        if (pendingSession != null) {
            paymentViewModel.terminalId.value = pendingSession.reference
        }
        // A pending session decides the first screen. If third-party payments are not allowed, the
        // activity returns RESULT_CANCELED with the session id, state "DISABLED" and amount, then
        // finishes. A negative amount opens the PIN check. Any other amount selects the session's
        // payment type.
        val autoSelectedPayment = OrdersManager.currentSession
        if (autoSelectedPayment != null) {
            if (!paymentViewModel.allowThirdParty) {
                val resultIntent = Intent()
                resultIntent.putExtra("id", autoSelectedPayment.thirdPartyId)
                resultIntent.putExtra("state", "DISABLED")
                resultIntent.putExtra("amount", autoSelectedPayment.amount)
                setResult(Activity.RESULT_CANCELED, resultIntent)
                finish()
            } else if (autoSelectedPayment.amount < 0) {
                launchCheckPin()
            } else {
                selectPaymentMethod(autoSelectedPayment.type)
            }
        }
    }

    override fun onDestroy() {
        // The cart snapshot is restored only when the activity is really ending. On a rotation
        // isChangingConfigurations is true, and the cart is left as it is.
        if (paymentViewModel.isOpenCartStateChanged && !isChangingConfigurations) {
            Cart.restoreSnapshot()
        }
        super.onDestroy()
    }

    /**
     * Default mode shows the close icon, plus the split button when splitting is allowed and no
     * reader is connected. Method mode shows the back icon and always hides the split button. Both
     * modes hide the auto-print icon.
     */
    fun setHeaderMode(isDefault: Boolean) {
        if (isDefault) {
            binding.subtitle.text = ""
            binding.toolbar.navigationIcon =
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_close
                )

            if (paymentViewModel.canSplitPayment() && !paymentViewModel.isReaderConnected) {
                binding.btnSplit.visibility = View.VISIBLE
            } else {
                binding.btnSplit.visibility = View.GONE
            }
        } else {
            binding.toolbar.navigationIcon =
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_back
                )
            binding.btnSplit.visibility = View.GONE
        }

        binding.icon.visibility = View.GONE
    }

    /**
     * Only "PIN" and "CASH" are handled; any other string, including null, does nothing. PIN is
     * chosen only when PaymentHelper.checkReaderReady returns true, otherwise the screen stays
     * unchanged.
     */
    fun selectPaymentMethod(type: String?) {
        if ("PIN" == type) {
            if (PaymentHelper.checkReaderReady(this, supportFragmentManager)) {
                selectedPaymentMethod = PaymentType.PIN
                showSelectedPayment()
            }
        } else if ("CASH" == type) {
            selectedPaymentMethod = PaymentType.CASH
            showSelectedPayment()
        }
    }

    /**
     * Hides the terminal banner first. Then it switches the header to method mode and pushes the
     * fragment for the chosen method. REFUND goes to the PIN check instead, and a null or other
     * type only hides the banner.
     */
    fun showSelectedPayment() {
        binding.banner.visibility = View.GONE

        when (selectedPaymentMethod) {
            PaymentType.PIN -> {
                binding.subtitle.text = getString(R.string.transactions_pin)
                setHeaderMode(false)
                showFragment(PinViewFragment())
            }
            PaymentType.CASH -> {
                // Resets both cash totals to zero so a new cash screen does not show amounts from
                // an earlier visit.
                cashViewModel.paidAmount = 0
                cashViewModel.changeAmount = 0
                binding.subtitle.text = getString(R.string.transactions_cash)
                setHeaderMode(false)
                showFragment(CashFragment())
            }
            PaymentType.IDEAL -> {
                binding.subtitle.text = getString(R.string.transactions_ideal)
                setHeaderMode(false)
                showFragment(IdealFragment())
            }
            PaymentType.REFUND -> launchCheckPin()
            else -> {
            }
        }
    }

    /**
     * Each fragment replaces the content with a fade and is added to the back stack. onBackPressed
     * relies on the back stack count to know whether a method or result screen is open.
     */
    fun showFragment(fragment: Fragment) {
        binding.icon.visibility = View.GONE

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            android.R.anim.fade_in, android.R.anim.fade_out,
            android.R.anim.fade_in, android.R.anim.fade_out
        )
        transaction.replace(R.id.main_content, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    override fun onBackPressed() {
        // Back is ignored entirely while terminalEvents holds true.
        if (paymentViewModel.terminalEvents.value == true) {
            return
        }

        if (supportFragmentManager.backStackEntryCount > 0) {
            // Popping the last entry returns to the method list. toggleSplit is called first so
            // the header matches whether a connection is still pending.
            if (supportFragmentManager.backStackEntryCount == 1) {
                toggleSplit(paymentViewModel.isConnectionPending())
            }
            supportFragmentManager.popBackStack()
        } else {
            // At the root, back first closes an open split. Only after that does it leave the
            // screen.
            if (paymentViewModel.isConnectionPending()) {
                toggleSplit(false)
            } else {
                if (paymentViewModel.isPartiallyRefunded) {
                    // When partially refunded, prices are negated before leaving.
                    Cart.negatePrices()
                }
                val order = Cart.activeOrder

                if (order == null) {
                    super.onBackPressed()
                } else if (order.pending == true) {
                    DialogUtils.showAlertDialog(this,
                        getString(R.string.cancel_open_order_title),
                        getString(R.string.cancel_open_order_message),
                        getString(R.string.cancel_open_order_button_positive),
                        getString(R.string.cancel_open_order_button_negative),
                        callback = object : BooleanCallback {
                            override fun onResult(result: Boolean) {
                                if (!result) {
                                    Cart.clear()
                                    finish()
                                }
                            }
                        }
                    )
                } else {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onExportSelected(param: ReportType, index: Int) {
        // Only SITES exports are handled. The index picks a site from the current user, or from a
        // new User when none is set, and that site's externalId is saved as the order's site.
        if (param === ReportType.SITES) {
            val site = (CurrentUserHolder.currentUser ?: User()).sites[index]
            saveOrder(site.externalId)
        }
    }

    fun launchCheckPin() {
        refundResultLauncher.launch(Intent(this, CheckPinActivity::class.java), null)
    }

    /**
     * Chooses between split view (connection pending) and normal view. In split view the caption
     * shows the amount entered so far; otherwise it shows the view model's total. The caption is
     * steel for an empty split entry, danger for a negative amount, and blue otherwise.
     */
    fun updateAmountLabels() {
        val isOpenCart = paymentViewModel.isConnectionPending()
        val mixed = Cart.activeOrder?.hasClosedAmount() == true
        val paidAmount = paymentViewModel.amount.value ?: 0L
        val displayAmount = if (isOpenCart) paidAmount else paymentViewModel.totalAmount

        binding.caption.setTextColor(
            ContextCompat.getColor(
                this,
                if (isOpenCart && paidAmount == 0L) R.color.steel else if (displayAmount < 0) R.color.danger else R.color.rabo_blue
            )
        )

        binding.caption.text = DialogUtils.formatAmount(displayAmount, false)
        binding.title.visibility = if (isOpenCart || mixed) View.VISIBLE else View.GONE

        if (isOpenCart) {
            val paid = paymentViewModel.amount.value ?: 0L
            // The order's open amount is converted to cents, so 12.50 becomes 1250.
            // BigDecimal.toLong drops any fraction below a cent. With 500 already entered, the
            // label shows 1250 - 500 = 750. When the open amount is 0 or missing, Cart.getTotal()
            // is used instead.
            val openAmountValue = Cart.activeOrder?.openAmount?.multiply(BigDecimal(100))?.toLong()
                ?: BigDecimal.ZERO.toLong()
            val totalCents = if (openAmountValue != 0L) openAmountValue else Cart.getTotal()
            val remaining = totalCents - paid

            binding.title.text = getString(
                R.string.split_rest_amount,
                DialogUtils.formatAmount(remaining, false)
            )
        } else {
            val openAmount = paymentViewModel.restAmount
            binding.title.text = getString(
                R.string.rest_amount_from_split,
                DialogUtils.formatAmount(openAmount, false)
            )
        }
    }

    /**
     * The opened state is published on connectionEvents before the views change. The close path
     * also resets the cached cart total and the entered amount to 0 before the labels are redrawn.
     */
    fun toggleSplit(isOpened: Boolean) {
        paymentViewModel.connectionEvents.value = isOpened

        if (isOpened) {
            binding.toolbar.navigationIcon =
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_back
                )

            // totalAmount is in cents and is divided by 100 before formatting, so 2550 is
            // formatted as 25.5 euros with the Dutch locale format.
            val closeAmount = paymentViewModel.totalAmount
            val nf = CurrencyFormats.createLocaleFormat("nl", 2, 10)
            nf.currency = Currency.getInstance("EUR")

            binding.subtitle.text = getString(
                R.string.split_with_amount,
                nf.format(closeAmount / 100.0)
            )

            updateAmountLabels()

            val button = binding.btnSplit
            // The button is disabled and made unfocusable while it fades. Its original
            // focusability is passed to FadeEndListener.
            val isFocusable = button.isFocusable
            button.isEnabled = false
            button.isFocusable = false
            button.animate().alpha(0f).setDuration(300).setListener(FadeEndListener(false, button, false, isFocusable))

            // The follow-up action runs 200 ms later, on the Handler created here.
            Handler().postDelayed(DelayedPaymentAction(this, 0), 200)
        } else {
            binding.toolbar.navigationIcon =
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_close
                )
            binding.subtitle.text = ""

            val button = binding.btnSplit
            val isFocusable = button.isFocusable
            button.isEnabled = false
            button.isFocusable = false
            // The button is made visible before fading in from its current alpha to 1.
            button.visibility = View.VISIBLE
            button.animate().alpha(1f).setDuration(300).setListener(FadeEndListener(true, button, false, isFocusable))

            animateKeypad(false)

            Cart.cachedTotal = 0
            paymentViewModel.amount.value = 0
            updateAmountLabels()
        }
    }

    fun animateKeypad(isOpened: Boolean) {
        // 208dp keypad height converted to pixels
        val height = (resources.displayMetrics.densityDpi.toFloat() / 160 * 208).toInt()

        if (isOpened) {
            // The animation is skipped when the keypad is already at the target height. Collapsing
            // always starts from the full height, not from the current height.
            if (binding.keyPad.height != height) {
                ViewHeightAnimator.createHeightAnimator(binding.keyPad, 0, height, animationDuration).start()
            }
        } else {
            if (binding.keyPad.height != 0) {
                ViewHeightAnimator.createHeightAnimator(binding.keyPad, height, 0, animationDuration).start()
            }
        }
    }

    fun saveOrder(siteId: String) {
        progressDialog?.show()

        // The default reference uses the app's chosen language for month names, with the pattern
        // "dd MMMM, HH:mm", filled into the save_order_hint string.
        val defaultFormat = SimpleDateFormat("dd MMMM, HH:mm", Locale(LanguageManager.language))
        val defaultRef = getString(R.string.save_order_hint, defaultFormat.format(Date()))

        // The loading dialog is dismissed in the callback whatever the outcome. On success during
        // a split, the keypad collapses and the follow-up action waits animationDuration. Outside
        // a split, the current method is shown again.
        paymentViewModel.saveOpenOrder(siteId, defaultRef) { outcome ->
            progressDialog?.dismiss()

            if (outcome.success) {
                if (paymentViewModel.isConnectionPending()) {
                    animateKeypad(false)
                    Handler().postDelayed(DelayedPaymentAction(this, 1), animationDuration)
                } else {
                    showSelectedPayment()
                }
            } else {
                DialogUtils.showAlertDialog(
                    this,
                    getString(R.string.error),
                    getString(R.string.error_generic),
                    getString(R.string.action_ok)
                )
            }
        }
    }

    fun printReceipt() {
        progressDialog?.show()

        // A refresh of the order group is requested when the current order has a group id.
        // Printing is started either way, even when the order is null.
        val order = OrdersManager.currentOrder

        if (order != null) {
            val orderGroupId = order.orderGroupId
            if (orderGroupId != null) {
                OrderRequestManager.requestOrderGroup(orderGroupId)
            }
        }

        PrinterPrinter.print(
            this@PaymentActivity,
            order,
            object : PrintResultListener {
                // Both outcomes dismiss the loading dialog; only a failure also shows an error.
                override fun onSuccess() {
                    progressDialog?.dismiss()
                }

                override fun onFailure() {
                    progressDialog?.dismiss()

                    DialogUtils.showAlertDialog(
                        this@PaymentActivity,
                        getString(R.string.print_failed_title),
                        getString(R.string.print_failed_message),
                        getString(R.string.action_ok)
                    )
                }
            },
            !paymentViewModel.canSplitPayment()
        )
    }

    /**
     * A status of -1 colours the caption with the secondary colour and 0 uses danger. Any other
     * status picks blue or danger from the sign of totalAmount.
     */
    fun showResultStatus(status: Int) {
        when (status) {
            -1 -> {
                binding.caption.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.rabo_secondary
                    )
                )
            }
            0 -> {
                binding.caption.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.danger
                    )
                )
            }
            else -> {
                binding.caption.setTextColor(
                    ContextCompat.getColor(
                        this,
                        if (paymentViewModel.totalAmount >= 0) R.color.rabo_blue else R.color.danger
                    )
                )
            }
        }

        binding.subtitle.text = ""
        // Only status 0 replaces the toolbar's icon and navigation listener.
        if (status == 0) {
            binding.toolbar.navigationIcon =
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_close
                )
            binding.toolbar.setNavigationOnClickListener(
                PaymentActionClickListener(this, 3)
            )
        }

        showFragment(ResultFragment())
        // This must come after showFragment, which hides the icon, so the auto-print toggle stays
        // visible on the result screen.
        binding.icon.visibility = View.VISIBLE
    }

    fun refreshTerminalBanner() {
        // The banner is hidden until checkUpdateBlocked reports back through its callback. A
        // blocked result shows it with a title and click handler; otherwise the update date is
        // passed to TerminalUpdateHelper.
        binding.banner.visibility = View.GONE

        terminalViewModel.checkUpdateBlocked { blocked ->
            if (blocked) {
                binding.banner.visibility = View.VISIBLE
                binding.banner.setTitle(getString(R.string.terminal_update_blocked_title))
                binding.banner.clickListener = PaymentCompletionCallback(this@PaymentActivity)
            } else {
                TerminalUpdateHelper.notifyTerminalUpdateDate(UpdateWarningCallback(this@PaymentActivity))
            }
        }
    }
}
