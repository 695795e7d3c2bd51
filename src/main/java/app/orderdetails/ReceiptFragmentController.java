/*
 * Fills the order receipt screen and handles its toolbar actions. As a LiveData observer, it waits
 * for the LOADING_DONE state, fades the skeleton out and the scroll view in, then copies every
 * field of the view model's order into the data-binding header, panel, buttons and item list. As a
 * toolbar menu listener, it sends print and share clicks on to Bluetooth and location checks or to
 * a Retrofit receipt-share call. All state lives on the wrapped OrderDetailsFragment (binding,
 * viewModel, mapView, skeletonContainer, loadingDialog), and the code reads it again at each use.
 * The binding and viewModel must be set before a LOADING_DONE arrives. Menu clicks can only arrive
 * after onChanged has inflated the receipt menu and installed a second instance of this class as
 * its listener.
 */
package app.orderdetails;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.google.android.gms.maps.MapView;
import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.order.LoadingState;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.remote.CurrentUserHolder;
import app.remote.LedgerManager;
import app.remote.ResourceStringLoader;
import app.remote.SettingsManager;
import app.remote.ShareReceiptCallback;
import app.remote.SiteCache;

import app.ui2.DialogUtils;

import app.model.Discount;
import app.model.Ledger;
import app.model.Location;
import app.model.Order;
import model.OrderItem;
import app.model.OrderMoney;
import app.model.SalePrice;
import app.model.Setting;
import app.model.Site;
import app.model.TransactionMethod;
import app.model.User;
import app.model.UserRole;
import app.model.VatRate;

import app.sales.ui.ViewAnimations;

import app.databinding.AmountsBinding;
import app.databinding.DetailsCollapseBinding3;
import app.databinding.MapScreenBinding;

import app.productview.OrderItemView;

import app.logging.ApplicationLogger;

import app.terminal2.ServerConfig;

import app.ui.dispatch.MapInitRunnable;

import api.service.Api;
import api.service.ReceiptApi;

import locale.LanguageManager;

import kotlin.collections.EmptyList;


import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves as both the loading-state observer and the toolbar item listener. Both
 * callbacks act only through the fragment passed to the constructor, so a single instance can
 * serve either role. The observer itself creates the second instance that becomes the menu
 * listener.
 */
public final class ReceiptFragmentController implements Observer, Toolbar.OnMenuItemClickListener {
    /**
     * The fragment that owns the views and the view model. Every callback reads binding and
     * viewModel through it at the moment of use, so neither callback caches a stale reference
     * across calls.
     */
    public final OrderDetailsFragment fragment;

    /**
     * Rebuilds the whole screen from OrderDetailsViewModel.order and .items each time the state
     * becomes LOADING_DONE. It clears the toolbar menu and the footer list before refilling them,
     * so running it again does not duplicate menu entries or item rows. Optional order fields fall
     * back to empty strings, zero amounts or placeholders instead of throwing.
     */
    @Override
    public void onChanged(Object obj) {
        OrderDetailsFragment orderDetailsFragment = this.fragment;
        LoadingState loadingState = (LoadingState) obj;
        int i2 = OrderDetailsFragment.LOCATION_REQUEST_CODE;
        // Throws at once if this controller was built with a null fragment, before any view work
        // starts.
        Intrinsics.checkNotNullParameter(orderDetailsFragment, "this$0");
        // All the screen filling below happens once loading is done; every other state, null
        // included, is ignored.
        if (loadingState == LoadingState.LOADING_DONE) {
            ViewGroup viewGroup = orderDetailsFragment.skeletonContainer;
            MapScreenBinding screenBinding = orderDetailsFragment.binding;
            // The same guard comes before every read of binding or viewModel in this class. If
            // either is still unset, the call throws UninitializedPropertyAccessException, so this
            // observer must not fire before the fragment has created both.
            if (screenBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view = screenBinding.scrollView;
            // Fades the skeleton placeholder to alpha 0. ViewAnimations.hideOnEnd attaches to that
            // animator, so the placeholder is also hidden once the fade finishes, not just made
            // transparent.
            if (viewGroup != null) {
                ViewPropertyAnimator animate = viewGroup.animate();
                if (animate != null) {
                    ViewPropertyAnimator alpha = animate.alpha(0.0f);
                    if (alpha != null) {
                        ViewAnimations.hideOnEnd(viewGroup, alpha);
                    }
                }
            }
            // Fades the real content in. bringToFront then reorders it above the skeleton in their
            // parent, so it draws on top during the crossfade.
            if (view != null) {
                ViewPropertyAnimator animate2 = view.animate();
                if (animate2 != null) {
                    animate2.alpha(1.0f);
                }
            }
            if (view != null) {
                view.bringToFront();
            }
            OrderDetailsViewModel orderDetailsViewModel = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Order order = orderDetailsViewModel.order;
            // A missing order and an order without a location take the same path: headerB and the
            // map container are set to GONE (8).
            Location location = order == null ? null : order.getLocation();
            // i3 starts as View.GONE. It serves as the hidden value for the first-row button, and
            // later as the refund button's visibility, which keeps this value whenever afterPay is
            // true.
            int i3 = 8;
            // With a location, the map container is shown (0 is View.VISIBLE) and the map is
            // requested asynchronously. The fragment is passed as the OnMapReadyCallback, so it
            // receives the GoogleMap when it is ready.
            if (location != null) {
                FrameLayout frameLayout = orderDetailsFragment.mapView;
                if (frameLayout != null) {
                    frameLayout.setVisibility(0);
                }
                MapView mapView = orderDetailsFragment.mapView;
                if (mapView != null) {
                    mapView.getMapAsync(orderDetailsFragment);
                }
            } else {
                MapScreenBinding mapScreenBinding = orderDetailsFragment.binding;
                if (mapScreenBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                mapScreenBinding.headerB.container.setVisibility(8);
                FrameLayout frameLayout3 = orderDetailsFragment.mapView;
                if (frameLayout3 != null) {
                    frameLayout3.setVisibility(8);
                }
            }
            MapScreenBinding mapScreenBinding2 = orderDetailsFragment.binding;
            if (mapScreenBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Button button = mapScreenBinding2.firstRow.button;
            OrderDetailsViewModel orderDetailsViewModel2 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Order order2 = orderDetailsViewModel2.order;
            boolean z = false;
            // The first-row button is shown only when the status is -1, the same status that
            // selects the payment_pending title below. A null order counts as not -1.
            if (order2 != null && order2.getStatus() == -1) {
                z = true;
            }
            button.setVisibility(z ? 0 : i3);
            MapScreenBinding mapScreenBinding3 = orderDetailsFragment.binding;
            if (mapScreenBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            DetailsCollapseBinding3 detailsCollapseBinding3 = mapScreenBinding3.mapPanel;
            OrderDetailsViewModel orderDetailsViewModel3 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Order order3 = orderDetailsViewModel3.order;
            // The panel count takes the raw order status. When the order is missing, it falls back
            // to 1.
            detailsCollapseBinding3.setCount(order3 == null ? 1 : order3.getStatus());
            MapScreenBinding mapScreenBinding4 = orderDetailsFragment.binding;
            if (mapScreenBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            DetailsCollapseBinding3 detailsCollapseBinding32 = mapScreenBinding4.mapPanel;
            OrderDetailsViewModel orderDetailsViewModel4 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Order order4 = orderDetailsViewModel4.order;
            Integer valueOf = order4 == null ? null : order4.getStatus();
            // Title choice: status 0 gives payment_failed, status -1 gives payment_pending, and
            // any other value, null included, gives payment_total_amount. For example, a status of
            // 1 falls through both tests and shows the total-amount title.
            detailsCollapseBinding32.setTitle(valueOf == null || valueOf.intValue() != 0 ? valueOf != null && valueOf.intValue() == -1 ? orderDetailsFragment.getString(R.string.payment_pending) : orderDetailsFragment.getString(R.string.payment_total_amount) : orderDetailsFragment.getString(R.string.payment_failed));
            MapScreenBinding mapScreenBinding5 = orderDetailsFragment.binding;
            if (mapScreenBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            DetailsCollapseBinding3 detailsCollapseBinding33 = mapScreenBinding5.mapPanel;
            DialogUtils.DialogCompanion companion = DialogUtils.DialogCompanion;
            OrderDetailsViewModel orderDetailsViewModel5 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Order order5 = orderDetailsViewModel5.order;
            // Both a missing order and a missing sale price format as zero. The same
            // DialogCompanion formatter is later handed to the header binding.
            SalePrice salePrice = order5 == null ? null : order5.getSalePrice();
            BigDecimal amount = salePrice == null ? null : salePrice.getAmount();
            if (amount == null) {
                amount = BigDecimal.ZERO;
                Intrinsics.checkNotNullExpressionValue(amount, "ZERO");
            }
            detailsCollapseBinding33.setRemark(companion.formatCurrency(amount));
            MapScreenBinding mapScreenBinding6 = orderDetailsFragment.binding;
            if (mapScreenBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            DetailsCollapseBinding3 detailsCollapseBinding34 = mapScreenBinding6.mapPanel;
            OrderDetailsViewModel orderDetailsViewModel6 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Order order6 = orderDetailsViewModel6.order;
            // The order reference becomes the panel subtitle, and an empty string is used when
            // there is none.
            String reference = order6 == null ? null : order6.getReference();
            if (reference == null) {
                reference = "";
            }
            detailsCollapseBinding34.setSubtitle(reference);
            MapScreenBinding mapScreenBinding7 = orderDetailsFragment.binding;
            if (mapScreenBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountsBinding amountsBinding = mapScreenBinding7.mapPanel.header;
            OrderDetailsViewModel orderDetailsViewModel7 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Order order7 = orderDetailsViewModel7.order;
            // VAT rows are shown only when the order says showVat and has no order group id. A
            // grouped order therefore hides VAT even with showVat true. A null order makes the
            // whole expression false, so the rows stay visible.
            amountsBinding.setHideVat((order7 == null || (order7.getShowVat() && order7.getOrderGroupId() == null)) ? false : true);
            MapScreenBinding mapScreenBinding8 = orderDetailsFragment.binding;
            if (mapScreenBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Gives the header binding the same currency formatter used for the panel remark, so
            // the BigDecimal amounts set below display in one format.
            mapScreenBinding8.mapPanel.header.setCurrencyFormatter(companion);
            MapScreenBinding mapScreenBinding9 = orderDetailsFragment.binding;
            if (mapScreenBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountsBinding amountsBinding2 = mapScreenBinding9.mapPanel.header;
            OrderDetailsViewModel orderDetailsViewModel8 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            LanguageManager languageManager = LanguageManager.INSTANCE;
            // str first holds the app language code for the date Locale. After that it is reused
            // as scratch for the site name, the payment label and the ledger name, each
            // overwritten before its setter call.
            String str = languageManager.getLanguage();
            // The date pattern gives, for example, "05 March, 14:30", with the month name in the
            // app's language rather than the device locale.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM, HH:mm", new Locale(str));
            Order order8 = orderDetailsViewModel8.order;
            String format = order8 == null ? null : simpleDateFormat.format(order8.getParsedDate());
            // Without an order, the literal mask "xx xxx, xx:xx" is shown instead of a date.
            amountsBinding2.setDateTime(format == null ? "xx xxx, xx:xx" : format);
            MapScreenBinding mapScreenBinding10 = orderDetailsFragment.binding;
            if (mapScreenBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountsBinding amountsBinding3 = mapScreenBinding10.mapPanel.header;
            OrderDetailsViewModel orderDetailsViewModel9 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Order order9 = orderDetailsViewModel9.order;
            String receiptName = order9 == null ? null : order9.getReceiptName();
            if (receiptName == null) {
                receiptName = "";
            }
            amountsBinding3.setHelpedBy(receiptName);
            MapScreenBinding mapScreenBinding11 = orderDetailsFragment.binding;
            if (mapScreenBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountsBinding amountsBinding4 = mapScreenBinding11.mapPanel.header;
            OrderDetailsViewModel orderDetailsViewModel10 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            SiteCache siteCache = SiteCache.INSTANCE;
            // Linear search of the cached sites for the first one whose external id equals the
            // order's site id, taking its display name. With no match, the site line is an empty
            // string. areEqual is null-safe, so a null order site id matches a site whose external
            // id is also null.
            Iterator<Site> it = siteCache.getSites().iterator();
            while (true) {
                if (!it.hasNext()) {
                    str = "";
                    break;
                }
                Site next = it.next();
                String externalId = next.getExternalId();
                Order order10 = orderDetailsViewModel10.order;
                if (Intrinsics.areEqual(externalId, order10 == null ? null : order10.getSiteId())) {
                    str = next.getDisplayName();
                    break;
                }
            }
            amountsBinding4.setSite(str);
            MapScreenBinding mapScreenBinding12 = orderDetailsFragment.binding;
            if (mapScreenBinding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountsBinding amountsBinding5 = mapScreenBinding12.mapPanel.header;
            OrderDetailsViewModel orderDetailsViewModel11 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // A null context, for instance when the fragment is detached, leaves the base label
            // empty. The payment-method suffix below can still be appended to it.
            Context context = orderDetailsFragment.getContext();
            Order order11 = orderDetailsViewModel11.order;
            String paymentType = order11 == null ? null : order11.getPaymentType();
            if (paymentType == null) {
                paymentType = "";
            }
            Order order12 = orderDetailsViewModel11.order;
            TransactionMethod method = order12 == null ? null : order12.getMethod();
            String transactionType = method == null ? null : method.getTransactionType();
            if (transactionType == null) {
                transactionType = "";
            }
            if (context != null) {
                // Each hash comparison narrows the candidates, and the equals call inside it
                // confirms the exact string. Only "PIN", "CASH" and "IDEAL" produce a label, and
                // any other payment type yields an empty string.
                int hashCode = paymentType.hashCode();
                if (hashCode != 79221) {
                    if (hashCode != 2061107) {
                        if (hashCode == 69511221 && paymentType.equals("IDEAL")) {
                            String string = context.getString(R.string.transactions_ideal);
                            Intrinsics.checkNotNullExpressionValue(string, "it.getString(R.string.transactions_ideal)");
                            str = string;
                        } else {
                            str = "";
                        }
                    } else if (paymentType.equals("CASH")) {
                        String string2 = context.getString(R.string.transactions_cash);
                        Intrinsics.checkNotNullExpressionValue(string2, "it.getString(R.string.transactions_cash)");
                        str = string2;
                    } else {
                        str = "";
                    }
                } else if (paymentType.equals("PIN")) {
                    String string;
                    // PIN payments use the credit-card label when the transaction method's type is
                    // exactly "CREDITCARD". Otherwise, including when there is no method, they use
                    // the generic PIN label.
                    if (Intrinsics.areEqual(transactionType, "CREDITCARD")) {
                        string = context.getString(R.string.transactions_creditcard);
                    } else {
                        string = context.getString(R.string.transactions_pin);
                    }
                    Intrinsics.checkNotNullExpressionValue(string, "if (method == Const.PAYM….string.transactions_pin)");
                    str = string;
                } else {
                    str = "";
                }
            } else {
                str = "";
            }
            Order order13 = orderDetailsViewModel11.order;
            String paymentMethod = order13 == null ? null : order13.getPaymentMethod();
            // A non-empty paymentMethod is appended in parentheses. For example, a cash label plus
            // method "X" becomes "<cash label> (X)", and with a null context the result is just "
            // (X)".
            if (!(paymentMethod == null || paymentMethod.length() == 0)) {
                StringBuilder create = new StringBuilder().append(str).append(" (");
                Order order14 = orderDetailsViewModel11.order;
                create.append((Object) (order14 == null ? null : order14.getPaymentMethod()));
                create.append(')');
                str = create.toString();
            }
            amountsBinding5.setPaymentMethod(str);
            MapScreenBinding mapScreenBinding13 = orderDetailsFragment.binding;
            if (mapScreenBinding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountsBinding amountsBinding6 = mapScreenBinding13.mapPanel.header;
            OrderDetailsViewModel orderDetailsViewModel12 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Order order15 = orderDetailsViewModel12.order;
            // The terminal id is shown as stored, or as an empty string.
            String terminalId = order15 == null ? null : order15.getTerminalId();
            if (terminalId == null) {
                terminalId = "";
            }
            amountsBinding6.setTerminalId(terminalId);
            MapScreenBinding mapScreenBinding14 = orderDetailsFragment.binding;
            if (mapScreenBinding14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountsBinding amountsBinding7 = mapScreenBinding14.mapPanel.header;
            OrderDetailsViewModel orderDetailsViewModel13 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Order order16 = orderDetailsViewModel13.order;
            // The ledger name is looked up by the order's integer ledger id in LedgerManager. A
            // missing id, an unknown ledger and a ledger without a name all show as an empty
            // string.
            Integer ledgerId = order16 == null ? null : order16.getLedgerId();
            if (ledgerId != null) {
                LedgerManager ledgerManager = LedgerManager.INSTANCE;
                Ledger findLedger = ledgerManager.findLedger(ledgerId.intValue());
                if (findLedger != null) {
                    String name = findLedger.getName();
                    str = name != null ? name : "";
                } else {
                    str = "";
                }
            } else {
                str = "";
            }
            amountsBinding7.setLedger(str);
            MapScreenBinding mapScreenBinding15 = orderDetailsFragment.binding;
            if (mapScreenBinding15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountsBinding amountsBinding8 = mapScreenBinding15.mapPanel.header;
            OrderDetailsViewModel orderDetailsViewModel14 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Order order17 = orderDetailsViewModel14.order;
            // Getter and setter names differ here: the order's transaction id goes into the
            // transactionId field of the header.
            String paymentId = order17 == null ? null : order17.getTransactionId();
            if (paymentId == null) {
                paymentId = "";
            }
            amountsBinding8.setTransactionId(paymentId);
            MapScreenBinding mapScreenBinding16 = orderDetailsFragment.binding;
            if (mapScreenBinding16 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountsBinding amountsBinding9 = mapScreenBinding16.mapPanel.header;
            OrderDetailsViewModel orderDetailsViewModel15 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Order order18 = orderDetailsViewModel15.order;
            // The paid amount and, below, the cash change both default to BigDecimal.ZERO. This
            // way the header always receives a non-null number.
            OrderMoney orderFee = order18 == null ? null : order18.getPaidAmount();
            BigDecimal amount2 = orderFee == null ? null : orderFee.getAmount();
            if (amount2 == null) {
                amount2 = BigDecimal.ZERO;
                Intrinsics.checkNotNullExpressionValue(amount2, "ZERO");
            }
            amountsBinding9.setPaid(amount2);
            MapScreenBinding mapScreenBinding17 = orderDetailsFragment.binding;
            if (mapScreenBinding17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountsBinding amountsBinding10 = mapScreenBinding17.mapPanel.header;
            OrderDetailsViewModel orderDetailsViewModel16 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel16 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Order order19 = orderDetailsViewModel16.order;
            OrderMoney changeAmount = order19 == null ? null : order19.getChangeAmount();
            BigDecimal amount3 = changeAmount == null ? null : changeAmount.getAmount();
            if (amount3 == null) {
                amount3 = BigDecimal.ZERO;
                Intrinsics.checkNotNullExpressionValue(amount3, "ZERO");
            }
            amountsBinding10.setCashChange(amount3);
            MapScreenBinding mapScreenBinding18 = orderDetailsFragment.binding;
            if (mapScreenBinding18 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountsBinding amountsBinding11 = mapScreenBinding18.mapPanel.header;
            OrderDetailsViewModel orderDetailsViewModel17 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // calculateTotal is called in pairs: the flag false fills a VAT field and true fills
            // the matching turnover field. A null rate gives the totals over all rates. The same
            // pair is then repeated for the REGULAR, LOW and ZERO rates, in that order.
            amountsBinding11.setVat(orderDetailsViewModel17.calculateTotal(null, false));
            MapScreenBinding mapScreenBinding19 = orderDetailsFragment.binding;
            if (mapScreenBinding19 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountsBinding amountsBinding12 = mapScreenBinding19.mapPanel.header;
            OrderDetailsViewModel orderDetailsViewModel18 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel18 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            amountsBinding12.setVatTurnover(orderDetailsViewModel18.calculateTotal(null, true));
            MapScreenBinding mapScreenBinding20 = orderDetailsFragment.binding;
            if (mapScreenBinding20 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountsBinding amountsBinding13 = mapScreenBinding20.mapPanel.header;
            OrderDetailsViewModel orderDetailsViewModel19 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel19 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The setter names pair REGULAR with the Vat21 fields, LOW with Vat9 and ZERO with
            // Vat0.
            VatRate vatRate = VatRate.REGULAR;
            amountsBinding13.setVat21(orderDetailsViewModel19.calculateTotal(vatRate, false));
            MapScreenBinding mapScreenBinding21 = orderDetailsFragment.binding;
            if (mapScreenBinding21 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountsBinding amountsBinding14 = mapScreenBinding21.mapPanel.header;
            OrderDetailsViewModel orderDetailsViewModel20 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel20 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            amountsBinding14.setVat21Turnover(orderDetailsViewModel20.calculateTotal(vatRate, true));
            MapScreenBinding mapScreenBinding22 = orderDetailsFragment.binding;
            if (mapScreenBinding22 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountsBinding amountsBinding15 = mapScreenBinding22.mapPanel.header;
            OrderDetailsViewModel orderDetailsViewModel21 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel21 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            VatRate vatRate2 = VatRate.LOW;
            amountsBinding15.setVat9(orderDetailsViewModel21.calculateTotal(vatRate2, false));
            MapScreenBinding mapScreenBinding23 = orderDetailsFragment.binding;
            if (mapScreenBinding23 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountsBinding amountsBinding16 = mapScreenBinding23.mapPanel.header;
            OrderDetailsViewModel orderDetailsViewModel22 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel22 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            amountsBinding16.setVat9Turnover(orderDetailsViewModel22.calculateTotal(vatRate2, true));
            MapScreenBinding mapScreenBinding24 = orderDetailsFragment.binding;
            if (mapScreenBinding24 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountsBinding amountsBinding17 = mapScreenBinding24.mapPanel.header;
            OrderDetailsViewModel orderDetailsViewModel23 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel23 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            VatRate vatRate3 = VatRate.ZERO;
            amountsBinding17.setVat0(orderDetailsViewModel23.calculateTotal(vatRate3, false));
            MapScreenBinding mapScreenBinding25 = orderDetailsFragment.binding;
            if (mapScreenBinding25 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountsBinding amountsBinding18 = mapScreenBinding25.mapPanel.header;
            OrderDetailsViewModel orderDetailsViewModel24 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel24 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            amountsBinding18.setVat0Turnover(orderDetailsViewModel24.calculateTotal(vatRate3, true));
            OrderDetailsViewModel orderDetailsViewModel25 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel25 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // Adds up quantities across all items, not item lines. For example, two lines with
            // quantities 1 and 3 give 4. Only a total of exactly 1 uses the singular title, and 0
            // uses the plural one.
            Iterator<OrderItem> it2 = orderDetailsViewModel25.items.iterator();
            int i4 = 0;
            while (it2.hasNext()) {
                i4 += it2.next().getQuantity();
            }
            MapScreenBinding mapScreenBinding26 = orderDetailsFragment.binding;
            if (mapScreenBinding26 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            mapScreenBinding26.headerA.setDescription(i4 == 1 ? orderDetailsFragment.getString(R.string.receipt_title_product, String.valueOf(i4)) : orderDetailsFragment.getString(R.string.receipt_title_products, String.valueOf(i4)));
            OrderDetailsViewModel orderDetailsViewModel26 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel26 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Order order20 = orderDetailsViewModel26.order;
            // z2 records the status -1 case once, because it later hides the cancel and login-row
            // buttons.
            boolean z2 = order20 != null && order20.getStatus() == -1;
            MapScreenBinding mapScreenBinding27 = orderDetailsFragment.binding;
            if (mapScreenBinding27 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Button button2 = mapScreenBinding27.lastRow.button;
            OrderDetailsViewModel orderDetailsViewModel27 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel27 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // Refund needs permission, a positive total, items, no discount and no negative-priced items
            if (!orderDetailsViewModel27.afterPay) {
                Order order21 = orderDetailsViewModel27.order;
                SalePrice salePrice2 = order21 == null ? null : order21.getSalePrice();
                BigDecimal amount4 = salePrice2 == null ? null : salePrice2.getAmount();
                if (amount4 == null) {
                    // Missing prices count as zero, so the positive-total test below fails for
                    // them.
                    amount4 = new BigDecimal(0);
                }
                Order order22 = orderDetailsViewModel27.order;
                Discount discount = order22 == null ? null : order22.getDiscount();
                int percent = discount == null ? 0 : discount.getPercent();
                Order order23 = orderDetailsViewModel27.order;
                List<OrderItem> orderItems = order23 == null ? null : order23.getOrderItems();
                if (orderItems == null) {
                    // A null item list becomes an empty list, which again fails the non-empty test
                    // rather than throwing.
                    orderItems = EmptyList.INSTANCE;
                }
                Order order24 = orderDetailsViewModel27.order;
                // Only status 1 can lead to a refund. For every other status, z3 stays false and
                // the checks below are skipped.
                boolean z3 = order24 != null && order24.getStatus() == 1;
                if (z3) {
                    User user = CurrentUserHolder.INSTANCE.getCurrentUser();
                    // Without a current user, a blank User is used, so the role lookup still runs
                    // instead of failing on null.
                    if (user == null) {
                        user = new User();
                    }
                    ServerConfig serverConfig = ServerConfig.INSTANCE;
                    // While ServerConfig.logging is set, refunds are switched off for every role.
                    if (ServerConfig.logging) {
                        z3 = false;
                    } else {
                        UserRole findFromValue = UserRole.Companion.fromName(user.getUserRole());
                        // Owners, administrators, managers and finance may always refund. Any other
                        // role depends on the employee_can_refund setting, and a missing setting
                        // means no.
                        switch (findFromValue) {
                            case CONTRACT_OWNER:
                            case ADMINISTRATOR:
                            case USER_PLUS:
                            case FINANCE:
                                z3 = true;
                                break;
                            default:
                                // findSetting takes the key and an empty default argument. A null
                                // result denies the refund.
                                Setting setting = SettingsManager.INSTANCE.findSetting("employee_can_refund", "");
                                z3 = setting == null ? false : setting.isEnabled();
                                break;
                        }
                    }
                    // Even a permitted role needs a total strictly above zero and at least one
                    // item. For example, a total of 0.00 compares equal to ZERO and hides the
                    // button.
                    if (!(z3 && amount4.compareTo(BigDecimal.ZERO) > 0 && !orderItems.isEmpty())) {
                        z3 = false;
                    }
                }
                if (z3) {
                    // Any order-level discount percentage above zero blocks the refund.
                    if (percent > 0) {
                        z3 = false;
                    } else {
                        // Scans the items and stops at the first price below zero cents. One
                        // negative line, such as a deduction, is enough to hide the button.
                        Iterator<OrderItem> it3 = orderItems.iterator();
                        while (true) {
                            if (!it3.hasNext()) {
                                break;
                            } else if (it3.next().getPrice().getAmountInCents() < 0) {
                                z3 = false;
                                break;
                            }
                        }
                    }
                }
                // The button becomes VISIBLE only when every check above has passed. Otherwise it
                // stays GONE.
                i3 = !z3 ? 8 : 0;
            }
            button2.setVisibility(i3);
            MapScreenBinding mapScreenBinding28 = orderDetailsFragment.binding;
            if (mapScreenBinding28 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Button button3 = mapScreenBinding28.cancelButton.button;
            OrderDetailsViewModel orderDetailsViewModel28 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel28 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The cancel button shows only outside afterPay and when the status is not -1. The
            // login-row and save buttons below cover the afterPay side. For example, afterPay
            // false with status 1 shows cancel only.
            button3.setVisibility((orderDetailsViewModel28.afterPay || z2) ? 8 : 0);
            MapScreenBinding mapScreenBinding29 = orderDetailsFragment.binding;
            if (mapScreenBinding29 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Button button4 = mapScreenBinding29.loginRow.button;
            OrderDetailsViewModel orderDetailsViewModel29 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel29 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The login-row button shows only in afterPay mode and when the status is not -1.
            button4.setVisibility((!orderDetailsViewModel29.afterPay || z2) ? 8 : 0);
            MapScreenBinding mapScreenBinding30 = orderDetailsFragment.binding;
            if (mapScreenBinding30 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Button button5 = mapScreenBinding30.saveButton.button;
            OrderDetailsViewModel orderDetailsViewModel30 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel30 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The save button depends on afterPay alone and ignores the status.
            button5.setVisibility(orderDetailsViewModel30.afterPay ? 0 : 8);
            OrderDetailsViewModel orderDetailsViewModel31 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel31 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Order order25 = orderDetailsViewModel31.order;
            // For any status other than -1, a null order included, the toolbar menu is cleared
            // before the receipt menu is inflated. A repeated LOADING_DONE therefore does not add
            // the items twice. Pending orders get no receipt menu.
            if (!(order25 != null && order25.getStatus() == -1)) {
                MapScreenBinding mapScreenBinding31 = orderDetailsFragment.binding;
                if (mapScreenBinding31 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                mapScreenBinding31.toolbar.getMenu().clear();
                MapScreenBinding mapScreenBinding32 = orderDetailsFragment.binding;
                if (mapScreenBinding32 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                mapScreenBinding32.toolbar.inflateMenu(R.menu.menu_receipt);
                MapScreenBinding mapScreenBinding33 = orderDetailsFragment.binding;
                if (mapScreenBinding33 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // A fresh instance of this class becomes the click listener, so onMenuItemClick
                // runs against the same fragment.
                mapScreenBinding33.toolbar.setOnMenuItemClickListener(new ReceiptFragmentController(orderDetailsFragment, 1));
            }
            MapScreenBinding mapScreenBinding34 = orderDetailsFragment.binding;
            if (mapScreenBinding34 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The footer is emptied before one OrderItemView is added per view-model item.
            // Otherwise each repeated LOADING_DONE would append the list again.
            mapScreenBinding34.footerLayout.removeAllViews();
            OrderDetailsViewModel orderDetailsViewModel32 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel32 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            for (OrderItem orderItem : orderDetailsViewModel32.items) {
                // requireContext throws IllegalStateException if the fragment is not attached, so
                // this loop must only run while it is.
                Context requireContext = orderDetailsFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                OrderItemView orderItemView = new OrderItemView(requireContext);
                orderItemView.setOrderItem(orderItem);
                MapScreenBinding mapScreenBinding35 = orderDetailsFragment.binding;
                if (mapScreenBinding35 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                mapScreenBinding35.footerLayout.addView(orderItemView);
            }
            OrderDetailsViewModel orderDetailsViewModel33 = orderDetailsFragment.viewModel;
            if (orderDetailsViewModel33 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The view model's summary discount, when above zero percent, is added as a final row
            // after all the items.
            Discount discount2 = orderDetailsViewModel33.summary;
            if (discount2 != null && discount2.getPercent() > 0) {
                Context requireContext2 = orderDetailsFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                OrderItemView orderItemView2 = new OrderItemView(requireContext2);
                orderItemView2.setAsDiscount(discount2);
                MapScreenBinding mapScreenBinding36 = orderDetailsFragment.binding;
                if (mapScreenBinding36 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                mapScreenBinding36.footerLayout.addView(orderItemView2);
            }
            // new Handler() binds to the current thread's Looper. The post makes MapInitRunnable
            // run after this callback returns, once the views filled above are in place.
            new Handler().post(new MapInitRunnable(orderDetailsFragment));
        }
    }

    /**
     * Handles the receipt menu's print and share entries. It returns true for every item, so
     * clicks on other ids are also reported as consumed. Both actions do nothing if the fragment
     * has no context, and both are replaced by the blocked-action dialog while
     * ServerConfig.terminalReady is set.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        OrderDetailsFragment orderDetailsFragment = this.fragment;
        int i3 = OrderDetailsFragment.LOCATION_REQUEST_CODE;
        Intrinsics.checkNotNullParameter(orderDetailsFragment, "this$0");
        int itemId = menuItem.getItemId();
        int i2 = 0;
        if (itemId != R.id.action_print_receipt) {
            if (itemId == R.id.action_share_receipt) {
                Context context = orderDetailsFragment.getContext();
                if (context != null) {
                    Intrinsics.checkNotNullParameter(context, "context");
                    ServerConfig serverConfig = ServerConfig.INSTANCE;
                    // While terminalReady is true, the only effect is the alert built from the
                    // demo_mode_action_blocked strings. The second check below then skips the
                    // share call.
                    if (ServerConfig.terminalReady) {
                        DialogUtils.DialogCompanion companion = DialogUtils.DialogCompanion;
                        String title = context.getString(R.string.demo_mode_action_blocked_title);
                        // ResourceStringLoader.load produces the dialog message from the context
                        // and the blocked-message resource id.
                        String message = ResourceStringLoader.load(title, "context.getString(R.stri…ode_action_blocked_title)", context,
                                R.string.demo_mode_action_blocked_message,
                                "context.getString(R.stri…e_action_blocked_message)");
                        String buttonText = context.getString(R.string.demo_mode_action_blocked_button);
                        Intrinsics.checkNotNullExpressionValue(buttonText, "context.getString(R.stri…de_action_blocked_button)");
                        companion.showAlertDialog(context, title, message, buttonText, "", false, null);
                    }
                    if (!ServerConfig.terminalReady) {
                        OrderDetailsViewModel orderDetailsViewModel = orderDetailsFragment.viewModel;
                        if (orderDetailsViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        Order order = orderDetailsViewModel.order;
                        // Without a loaded order there is nothing to share, so the click does
                        // nothing and no loading dialog appears.
                        if (order != null) {
                            // The loading dialog is shown before the request is sent. This method
                            // never dismisses it, so closing it is left to the code that handles
                            // the share response.
                            Dialog loadingDialog = orderDetailsFragment.loadingDialog;
                            if (loadingDialog != null) {
                                loadingDialog.show();
                            }
                            // The order id is both logged and used as the share request's only
                            // argument. The log line always reports IsGroup false, because grouped
                            // orders are not shared from this path.
                            long orderId = order.getId();
                            SaveReceiptLambda shareHandler = new SaveReceiptLambda(orderDetailsFragment);
                            Intrinsics.checkNotNullParameter(shareHandler, "callback");
                            ApplicationLogger.INSTANCE.log(1, "RECEIPT", "Sharing receipt...", "OrderId: " + orderId + ", IsGroup: false");
                            // A new ReceiptApi proxy is created from the shared Retrofit instance
                            // on each click.
                            ReceiptApi receiptApi = Api.Companion.retrofit().create(ReceiptApi.class);
                            ShareReceiptCallback shareReceiptCallback = new ShareReceiptCallback(shareHandler);
                            Intrinsics.checkNotNullParameter(shareReceiptCallback, "callback");
                            // enqueue runs the call asynchronously, so this method returns before
                            // any response. ShareReceiptCallback hands the outcome to
                            // SaveReceiptLambda, which holds the fragment.
                            receiptApi.shareReceipt(orderId).enqueue(shareReceiptCallback);
                        }
                    }
                }
            }
        } else {
            Context context = orderDetailsFragment.getContext();
            if (context != null) {
                Intrinsics.checkNotNullParameter(context, "context");
                ServerConfig serverConfig = ServerConfig.INSTANCE;
                // Printing follows the share branch: while terminalReady is set, only the blocked
                // dialog appears and no Bluetooth or permission request is made.
                if (ServerConfig.terminalReady) {
                    DialogUtils.DialogCompanion companion = DialogUtils.DialogCompanion;
                    String title = context.getString(R.string.demo_mode_action_blocked_title);
                    String message = ResourceStringLoader.load(title, "context.getString(R.stri…ode_action_blocked_title)", context,
                            R.string.demo_mode_action_blocked_message,
                            "context.getString(R.stri…e_action_blocked_message)");
                    String buttonText = context.getString(R.string.demo_mode_action_blocked_button);
                    Intrinsics.checkNotNullExpressionValue(buttonText, "context.getString(R.stri…de_action_blocked_button)");
                    companion.showAlertDialog(context, title, message, buttonText, "", false, null);
                }
                if (!ServerConfig.terminalReady) {
                    // If Bluetooth is off, the system's enable-Bluetooth activity is started, and
                    // its result returns to the fragment under request code 3627. The
                    // location-permission request is not made in that case.
                    if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                        orderDetailsFragment.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 3627);
                    } else {
                        // i2 is set to 1 only when Bluetooth is already on. Only then does the
                        // fragment go on to request location permission.
                        i2 = 1;
                    }
                    if (i2 != 0) {
                        orderDetailsFragment.requestLocationPermission();
                    }
                }
            }
        }
        return true;
    }

    /**
     * Stores the fragment that both callbacks work through. The same constructor builds the
     * observer and, inside onChanged, the toolbar listener.
     */
    public ReceiptFragmentController(OrderDetailsFragment orderDetailsFragment, int mode) {
        this.fragment = orderDetailsFragment;
    }
}
