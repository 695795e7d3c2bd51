/*
 * Routes clicks from many screens and custom views through one View.OnClickListener. Each
 * constructor stores a target object together with a fixed integer code, and onClick switches on
 * that code, casts the target back to its type and runs that screen's action. Many codes perform
 * back navigation through the dispatcher, onBackPressed, popBackStack, finish or dialog dismissal.
 * The rest forward to a nullable callback on the target or update view and cart state. The clicked
 * View argument is ignored, so behaviour depends only on the object the listener was built with.
 */
package app.input

import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.base.BaseDialogFragment
import app.bluetooth.discovery.TerminalDiscoverFragment
import app.category.ui.CategoryTabView
import app.feedback2.FeedbackFragment
import app.help2.HelpDetailsFragment
import app.ledger.counter.LedgerCounterFragment
import app.listeners2.OrderViewModel
import app.revenue.DismissableFragment
import app.news.NewsItemView
import payment.PaymentMethodButton
import app.productview.CustomChipView
import app.productview.ProductView
import app.remote.Cart
import app.sales.ui.BestProductsFragment
import selector.RaboOptionSelector2
import app.wifi.SelectWifiFragment
import com.mividex.pinbox.mpos.ui.activate.ActivateActivity
import com.mividex.pinbox.mpos.ui.barcode_scanner.BarcodeScannerActivity
import com.mividex.pinbox.mpos.ui.barcode_scanner.add_to_product.BarcodeToProductActivity
import com.mividex.pinbox.mpos.ui.cash_register.order_queue.OrderQueueActivity
import com.mividex.pinbox.mpos.ui.check_pin.CheckPinActivity
import com.mividex.pinbox.mpos.ui.custom_views.DetailsCollapse
import com.mividex.pinbox.mpos.ui.custom_views.RaboHeader
import com.mividex.pinbox.mpos.ui.custom_views.RaboMenuItem
import com.mividex.pinbox.mpos.ui.custom_views.UnitSelector
import com.mividex.pinbox.mpos.ui.custom_views.WarningBanner
import com.mividex.pinbox.mpos.ui.custom_views.key_pad.CustomKeypadButton
import com.mividex.pinbox.mpos.ui.custom_views.key_pad.displays.unit_price.UnitPriceDisplay
import com.mividex.pinbox.mpos.ui.info.InfoActivity
import order.discount.DiscountSheet
import ledger3.AddLedgerFragment

/**
 * Shared click listener; [kind] selects which action runs on [target].
 */
class ClickHandler : View.OnClickListener {
    /**
     * Selects the branch in onClick and is set only by the constructors, each of which pairs a
     * distinct code from 0 to 29 with one target type.
     */
    val kind: Int
    /**
     * The object acted on. Its runtime type must match kind, because onClick casts it with as and
     * a mismatch would throw ClassCastException.
     */
    val target: Any

    /**
     * view may be null and is never read. A when has no fall-through, so exactly one branch runs
     * per click.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val activity = target as ActivateActivity
                // Routing through the dispatcher lets enabled OnBackPressedCallbacks handle the
                // press before the default back behaviour.
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                val scanner = target as BarcodeScannerActivity
                // Finishes the activity directly, bypassing back-press handling.
                scanner.finish()
            }
            2 -> {
                val barcodeActivity = target as BarcodeToProductActivity
                barcodeActivity.onBackPressedDispatcher.onBackPressed()
            }
            3 -> {
                val discover = target as TerminalDiscoverFragment
                // Pops the parent manager's back stack instead of going through the activity's
                // back handling.
                discover.parentFragmentManager.popBackStack()
            }
            4 -> {
                val wifiFragment = target as SelectWifiFragment
                // activity is null once the fragment is detached, so a late click does nothing.
                wifiFragment.activity?.onBackPressed()
            }
            5 -> {
                val orderModel = target as OrderViewModel
                orderModel.reload()
            }
            6 -> {
                val queueActivity = target as OrderQueueActivity
                queueActivity.onBackPressed()
            }
            7 -> {
                val pinActivity = target as CheckPinActivity
                pinActivity.onBackPressedDispatcher.onBackPressed()
            }
            8 -> {
                val chip = target as CustomChipView
                // The safe call makes the click a no-op while no callback is set. Kinds 9, 14 to
                // 17 and 20 follow the same pattern.
                chip.callback?.onClick()
            }
            9 -> {
                val collapse = target as DetailsCollapse
                collapse.callback?.onClick()
            }
            10 -> {
                // Callback handed to a RaboButton
                val callback = target as Function0<*>
                // The callback's return value is discarded; only its side effects matter.
                callback.invoke()
            }
            11 -> {
                target as RaboHeader
            }
            12 -> {
                val menuItem = target as RaboMenuItem
                // A switch row flips the toggle from its current state and redraws the icon before
                // the listener runs, so the listener sees the new state, for example off becoming
                // on.
                if (menuItem.showSwitch) {
                    menuItem.binding.toggle.toggle = !menuItem.binding.toggle.getSwitchState()
                    menuItem.binding.toggle.updateIcon()
                }
                if (menuItem.showArrow) {
                    // Arrow rows flip check. A row showing both a switch and an arrow flips both
                    // before the listener is called.
                    menuItem.check = !menuItem.check
                }
                menuItem.clickListener?.invoke()
            }
            13 -> {
                val productView = target as ProductView
                // By-unit products hand the click to unitClickListener and leave quantity
                // untouched.
                if (productView.byUnit) {
                    productView.unitClickListener?.invoke()
                } else {
                    // Each tap adds exactly one. For example, quantity 2 becomes 3, the quantity
                    // listener and Cart both receive 3, and the selector is then set to 3 and
                    // expanded.
                    productView.quantity++
                    productView.quantityListener?.invoke(productView.quantity)
                    Cart.addOrUpdateItem(
                        productView.product,
                        productView.quantity
                    )
                    // The selector is written directly from quantity after Cart is updated,
                    // keeping the view in step with the value just stored.
                    productView.binding.quantitySelector.value = productView.quantity
                    productView.binding.quantitySelector.refreshAndScheduleReset()
                    productView.binding.quantitySelector.notifyValueChanged()
                    productView.binding.quantitySelector.expanded = true
                }
            }
            14 -> {
                val selector = target as UnitSelector
                selector.clickListener?.invoke()
            }
            15 -> {
                val banner = target as WarningBanner
                banner.clickListener?.invoke()
            }
            16 -> {
                val tabView = target as CategoryTabView
                tabView.onTabClick?.invoke()
            }
            17 -> {
                val keypadButton = target as CustomKeypadButton
                keypadButton.clickListener?.invoke()
            }
            18 -> {
                val priceDisplay = target as UnitPriceDisplay
                priceDisplay.reset()
            }
            19 -> {
                val paymentButton = target as PaymentMethodButton
                // Ignore clicks within one second of the last accepted one
                val currentTime = SystemClock.elapsedRealtime()
                // Compares against the last accepted time. With timestamp 5000 ms, a click at 5600
                // is dropped (600 < 1000), while one at 6000 passes and moves timestamp to about
                // 6000.
                if (currentTime - paymentButton.timestamp >= 1000L) {
                    paymentButton.timestamp = SystemClock.elapsedRealtime()
                    paymentButton.onSelected?.invoke()
                }
            }
            20 -> {
                val optionSelector = target as RaboOptionSelector2
                // Reports the selector's own index to the callback rather than the clicked view.
                optionSelector.clickCallback?.invoke(optionSelector.index)
            }
            21 -> {
                val productFragment = target as BestProductsFragment
                // Inside a BaseDialogFragment the whole dialog is dismissed. Otherwise the press
                // goes to the hosting activity, which does nothing if the fragment is detached.
                if (productFragment.parentFragment is BaseDialogFragment) {
                    (productFragment.parentFragment as BaseDialogFragment).dismiss()
                } else {
                    productFragment.activity?.onBackPressed()
                }
            }
            22 -> {
                val newsView = target as NewsItemView
                val item = newsView.item
                // A view without a bound item ignores clicks; otherwise the listener receives the
                // item's id.
                if (item != null) {
                    newsView.clickListener?.invoke(item.id)
                }
            }
            23 -> {
                val dismissFragment = target as DismissableFragment
                // Only a fragment with dismissOnBack set and a BaseDialogFragment parent dismisses
                // the dialog. Every other case pops the parent manager's back stack, the same
                // result as the outer else.
                if (dismissFragment.dismissOnBack) {
                    if (dismissFragment.parentFragment is BaseDialogFragment) {
                        (dismissFragment.parentFragment as BaseDialogFragment).dismiss()
                    } else {
                        dismissFragment.parentFragmentManager.popBackStack()
                    }
                } else {
                    dismissFragment.parentFragmentManager.popBackStack()
                }
            }
            24 -> {
                val discountSheet = target as DiscountSheet
                // Closing is left to the sheet itself.
                discountSheet.closeSheet()
            }
            25 -> {
                val feedbackFragment = target as FeedbackFragment
                feedbackFragment.activity?.onBackPressed()
            }
            26 -> {
                val helpFragment = target as HelpDetailsFragment
                helpFragment.activity?.onBackPressed()
            }
            27 -> {
                val infoActivity = target as InfoActivity
                infoActivity.onBackPressedDispatcher.onBackPressed()
            }
            28 -> {
                val addLedgerFragment = target as AddLedgerFragment
                val context = addLedgerFragment.context
                val root = addLedgerFragment.binding.root
                // Focus is cleared and the keyboard hidden using the root's window token before
                // the fragment is popped.
                root.clearFocus()
                // context is null when the fragment is not attached. The keyboard step is then
                // skipped, but the back stack is still popped.
                if (context != null) {
                    (context.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(
                        root.windowToken,
                        0
                    )
                }
                addLedgerFragment.parentFragmentManager.popBackStack()
            }
            else -> {
                val ledgerFragment = target as LedgerCounterFragment
                // Reached for kind 29, the only code a constructor sets outside 0 to 28. Any other
                // value would fail this cast.
                ledgerFragment.activity?.onBackPressed()
            }
        }
    }

    /**
     * Each constructor fixes kind for its parameter type, which keeps the cast in onClick valid.
     * Adding a target type needs both a new code here and a matching branch.
     */
    constructor(owner: ActivateActivity) {
        kind = 0
        target = owner
    }

    constructor(owner: BarcodeScannerActivity) {
        kind = 1
        target = owner
    }

    constructor(owner: BarcodeToProductActivity) {
        kind = 2
        target = owner
    }

    constructor(owner: TerminalDiscoverFragment) {
        kind = 3
        target = owner
    }

    constructor(owner: SelectWifiFragment) {
        kind = 4
        target = owner
    }

    constructor(owner: OrderViewModel) {
        kind = 5
        target = owner
    }

    constructor(owner: OrderQueueActivity) {
        kind = 6
        target = owner
    }

    constructor(owner: CheckPinActivity) {
        kind = 7
        target = owner
    }

    constructor(owner: CustomChipView) {
        kind = 8
        target = owner
    }

    constructor(owner: DetailsCollapse) {
        kind = 9
        target = owner
    }

    /**
     * Used for kind 10. Any no-argument function fits because its result is ignored.
     */
    constructor(callback: Function0<*>) {
        kind = 10
        target = callback
    }

    constructor(owner: RaboHeader) {
        kind = 11
        target = owner
    }

    constructor(owner: RaboMenuItem) {
        kind = 12
        target = owner
    }

    constructor(owner: ProductView) {
        kind = 13
        target = owner
    }

    constructor(owner: UnitSelector) {
        kind = 14
        target = owner
    }

    constructor(owner: WarningBanner) {
        kind = 15
        target = owner
    }

    constructor(owner: CategoryTabView) {
        kind = 16
        target = owner
    }

    constructor(owner: CustomKeypadButton) {
        kind = 17
        target = owner
    }

    constructor(owner: UnitPriceDisplay) {
        kind = 18
        target = owner
    }

    constructor(owner: PaymentMethodButton) {
        kind = 19
        target = owner
    }

    constructor(owner: RaboOptionSelector2) {
        kind = 20
        target = owner
    }

    constructor(owner: BestProductsFragment) {
        kind = 21
        target = owner
    }

    constructor(owner: NewsItemView) {
        kind = 22
        target = owner
    }

    constructor(owner: DismissableFragment) {
        kind = 23
        target = owner
    }

    constructor(owner: DiscountSheet) {
        kind = 24
        target = owner
    }

    constructor(owner: FeedbackFragment) {
        kind = 25
        target = owner
    }

    constructor(owner: HelpDetailsFragment) {
        kind = 26
        target = owner
    }

    constructor(owner: InfoActivity) {
        kind = 27
        target = owner
    }

    constructor(owner: AddLedgerFragment) {
        kind = 28
        target = owner
    }

    /**
     * Code 29 has no explicit branch and is handled by the else case.
     */
    constructor(owner: LedgerCounterFragment) {
        kind = 29
        target = owner
    }
}
