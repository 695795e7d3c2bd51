/*
 * Drives the order-group receipt screen. One instance receives load-state changes and redraws the
 * fragment's bindings. A second instance, created during that redraw, handles the toolbar's share
 * menu item. onChanged reads everything from the fragment's viewModel and binding fields, so both
 * must be set before a loaded state arrives. A loaded state fills the amount summary, rebuilds the
 * orders list and the items list from scratch, and then closes the loading dialog. Sharing sets
 * the view model's state to loading, logs the request and enqueues an asynchronous receipt call
 * whose callbacks carry the outcome.
 */
package app.receipt;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.key_pad.displays.discount.DiscountType;

import androidx.appcompat.app.AlertDialog;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import app.model.Discount;
import app.model.OrderGroup;
import model.OrderItem;
import app.model.Order;
import app.model.User;
import app.model.VatRate;

import app.receipt.printer.AmountFormats;
import app.receipt.printer.CurrencyFormats;

import app.remote.ShareReceiptCallback;
import app.remote.UserRepository;
import app.remote.ResourceStringLoader;

import app.terminal2.ServerConfig;
import app.logging.ApplicationLogger;
import app.ui2.DialogUtils;

import app.databinding.AmountInputBinding;
import app.databinding.ButtonBarBinding;
import app.databinding.DetailsCollapseBinding4;
import app.databinding.RevenueItemBinding;

import api.service.Api;
import api.service.ReceiptApi;

import locale.LanguageManager;

/**
 * Implements both the androidx Observer callback, which receives a LoadState, and the toolbar menu
 * listener, so the same class serves as the state observer and as the share-click handler.
 */
public final class ReceiptScreenController implements Observer, Toolbar.OnMenuItemClickListener {
    /**
     * Fragment whose viewModel, binding and loadingDialog fields both methods read; it is fixed at
     * construction.
     */
    public final OrderGroupDetailsFragment fragment;

    public ReceiptScreenController(OrderGroupDetailsFragment orderGroupDetailsFragment, int type) {
        this.fragment = orderGroupDetailsFragment;
    }

    /**
     * Casts the untyped value to LoadState, so passing any other type fails with a
     * ClassCastException; a null state does nothing at all.
     */
    @Override
    public final void onChanged(Object obj) {
        List<Order> list;
        List<OrderItem> orderItems;
        OrderGroupDetailsFragment orderGroupDetailsFragment = this.fragment;
        LoadState loadState = (LoadState) obj;
        Intrinsics.checkNotNullParameter(orderGroupDetailsFragment, "this$0");
        if (loadState != null) {
            // Only LOADING_DONE rebuilds the screen; LOADING shows the loading dialog, SHARING_DONE
            // dismisses it, and any other state is ignored.
            if (loadState != LoadState.LOADING_DONE) {
                if (loadState != LoadState.LOADING) {
                    if (loadState != LoadState.SHARING_DONE) {
                        return;
                    }
                    // SHARING_DONE only closes the dialog that LOADING opened; a missing dialog is
                    // tolerated and nothing else on screen changes.
                    AlertDialog loadingDialog = orderGroupDetailsFragment.loadingDialog;
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        return;
                    }
                    return;
                }
                // LOADING only shows the dialog; no view is rebuilt until LOADING_DONE arrives.
                Dialog dialog = orderGroupDetailsFragment.loadingDialog;
                if (dialog != null) {
                    dialog.show();
                    return;
                }
                return;
            }
            // From here on, each binding or viewModel read re-checks the fragment field; if either
            // is still unset, the redraw stops partway through with an uninitialized-property
            // exception and the dialog stays open.
            OrderGroupDetailsViewModel viewModel = orderGroupDetailsFragment.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            OrderGroup orderGroup = viewModel.orderGroup;
            // A missing group or a null open amount counts as zero, which selects the single-total
            // layout in the else branch.
            BigDecimal openAmount = orderGroup == null ? null : orderGroup.getOpenAmount();
            if (openAmount == null) {
                openAmount = BigDecimal.ZERO;
                Intrinsics.checkNotNullExpressionValue(openAmount, "ZERO");
            }
            // A positive open amount selects the two-figure layout: the description shows the
            // closed amount and the status shows the group total, under the paid-of-total labels.
            // For example, open 10, closed 15 and total 25 bind 15 to the description and 25 to
            // the status.
            if (openAmount.compareTo(BigDecimal.ZERO) > 0) {
                ButtonBarBinding buttonBarBinding3 = orderGroupDetailsFragment.binding;
                if (buttonBarBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                buttonBarBinding3.details.setReference(orderGroupDetailsFragment.getString(R.string.payment_fulfilled));
                ButtonBarBinding buttonBarBinding4 = orderGroupDetailsFragment.binding;
                if (buttonBarBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                DetailsCollapseBinding4 details = buttonBarBinding4.details;
                OrderGroupDetailsViewModel viewModel2 = orderGroupDetailsFragment.viewModel;
                if (viewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                OrderGroup orderGroup2 = viewModel2.orderGroup;
                // The closed amount also falls back to zero when the group or its value is
                // missing, so the description never receives null.
                BigDecimal closedAmount = orderGroup2 == null ? null : orderGroup2.getClosedAmount();
                if (closedAmount == null) {
                    closedAmount = BigDecimal.ZERO;
                    Intrinsics.checkNotNullExpressionValue(closedAmount, "ZERO");
                }
                // Each amount gets a fresh currency format for "nl" with its currency forced to
                // EUR, so the symbol does not follow the device locale.
                NumberFormat a10 = CurrencyFormats.createCurrencyFormat("nl", 2);
                a10.setCurrency(Currency.getInstance("EUR"));
                String format = a10.format(closedAmount);
                Intrinsics.checkNotNullExpressionValue(format, "nf.format(amount)");
                details.setDescription(format);
                ButtonBarBinding buttonBarBinding5 = orderGroupDetailsFragment.binding;
                if (buttonBarBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                buttonBarBinding5.details.setDate(orderGroupDetailsFragment.getString(R.string.payment_of_total_amount));
                ButtonBarBinding buttonBarBinding = orderGroupDetailsFragment.binding;
                if (buttonBarBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                DetailsCollapseBinding4 details2 = buttonBarBinding.details;
                OrderGroupDetailsViewModel viewModel3 = orderGroupDetailsFragment.viewModel;
                if (viewModel3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The total comes from the view model's getTotal, not from the group's closed or
                // open amounts.
                BigDecimal u11 = viewModel3.getTotal();
                NumberFormat a11 = CurrencyFormats.createCurrencyFormat("nl", 2);
                a11.setCurrency(Currency.getInstance("EUR"));
                String format2 = a11.format(u11);
                Intrinsics.checkNotNullExpressionValue(format2, "nf.format(amount)");
                details2.setStatus(format2);
            } else {
                ButtonBarBinding buttonBarBinding6 = orderGroupDetailsFragment.binding;
                if (buttonBarBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                buttonBarBinding6.details.setReference(orderGroupDetailsFragment.getString(R.string.payment_total_amount));
                ButtonBarBinding buttonBarBinding7 = orderGroupDetailsFragment.binding;
                if (buttonBarBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                DetailsCollapseBinding4 details = buttonBarBinding7.details;
                OrderGroupDetailsViewModel viewModel2 = orderGroupDetailsFragment.viewModel;
                if (viewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                BigDecimal u12 = viewModel2.getTotal();
                NumberFormat a12 = CurrencyFormats.createCurrencyFormat("nl", 2);
                a12.setCurrency(Currency.getInstance("EUR"));
                String format3 = a12.format(u12);
                Intrinsics.checkNotNullExpressionValue(format3, "nf.format(amount)");
                details.setDescription(format3);
            }
            ButtonBarBinding buttonBarBinding8 = orderGroupDetailsFragment.binding;
            if (buttonBarBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            DetailsCollapseBinding4 detailsCollapseBinding4 = buttonBarBinding8.details;
            OrderGroupDetailsViewModel viewModel4 = orderGroupDetailsFragment.viewModel;
            if (viewModel4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            OrderGroup orderGroup3 = viewModel4.orderGroup;
            String reference;
            // The group reference is bound through setCurrency; a missing group or a null
            // reference binds an empty string.
            if (orderGroup3 == null || (reference = orderGroup3.getReference()) == null) {
                reference = "";
            }
            detailsCollapseBinding4.setCurrency(reference);
            ButtonBarBinding buttonBarBinding9 = orderGroupDetailsFragment.binding;
            if (buttonBarBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountInputBinding amountInputBinding = buttonBarBinding9.details.summary;
            OrderGroupDetailsViewModel viewModel5 = orderGroupDetailsFragment.viewModel;
            if (viewModel5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            OrderGroup orderGroup4 = viewModel5.orderGroup;
            // The summary is active only when the group exists and getShowVat is false; a null
            // group is treated as showing VAT, which leaves the summary inactive.
            amountInputBinding.setActive(!(orderGroup4 == null ? true : orderGroup4.getShowVat()));
            ButtonBarBinding buttonBarBinding10 = orderGroupDetailsFragment.binding;
            if (buttonBarBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            buttonBarBinding10.details.summary.setSelection(DialogUtils.DialogCompanion);
            ButtonBarBinding buttonBarBinding11 = orderGroupDetailsFragment.binding;
            if (buttonBarBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountInputBinding amountInputBinding2 = buttonBarBinding11.details.summary;
            OrderGroupDetailsViewModel u13 = orderGroupDetailsFragment.viewModel;
            if (u13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The date pattern uses the app's chosen language from LanguageManager rather than the
            // device locale; with English it renders like 05 March, 14:30.
            String language = LanguageManager.INSTANCE.getLanguage();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM, HH:mm", new Locale(language));
            OrderGroup orderGroup5 = u13.orderGroup;
            String format4 = simpleDateFormat.format(orderGroup5 == null ? null : orderGroup5.getModifiedDate());
            Intrinsics.checkNotNullExpressionValue(format4, "dateFormat.format(orderG\u2026.getModifiedDateFormat())");
            amountInputBinding2.setTitle(format4);
            ButtonBarBinding buttonBarBinding12 = orderGroupDetailsFragment.binding;
            if (buttonBarBinding12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountInputBinding summary1 = buttonBarBinding12.details.summary;
            OrderGroupDetailsViewModel viewModel6 = orderGroupDetailsFragment.viewModel;
            if (viewModel6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The eight summary values come from getAmountByType in pairs. For no rate, REGULAR,
            // LOW and ZERO, the false result is bound first and the true result second, feeding
            // minimum/maximum, limit/total, balance/fee and average/threshold in that order.
            summary1.setMinimumValue(viewModel6.getAmountByType(null, false));
            ButtonBarBinding buttonBarBinding13 = orderGroupDetailsFragment.binding;
            if (buttonBarBinding13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountInputBinding summary2 = buttonBarBinding13.details.summary;
            OrderGroupDetailsViewModel viewModel7 = orderGroupDetailsFragment.viewModel;
            if (viewModel7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            summary2.setMaximumValue(viewModel7.getAmountByType(null, true));
            ButtonBarBinding buttonBarBinding14 = orderGroupDetailsFragment.binding;
            if (buttonBarBinding14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountInputBinding summary3 = buttonBarBinding14.details.summary;
            OrderGroupDetailsViewModel viewModel8 = orderGroupDetailsFragment.viewModel;
            if (viewModel8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // Each VatRate constant is read once into a local and reused for both calls of its
            // pair.
            VatRate regularRate = VatRate.REGULAR;
            summary3.setLimitValue(viewModel8.getAmountByType(regularRate, false));
            ButtonBarBinding buttonBarBinding15 = orderGroupDetailsFragment.binding;
            if (buttonBarBinding15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountInputBinding summary4 = buttonBarBinding15.details.summary;
            OrderGroupDetailsViewModel viewModel9 = orderGroupDetailsFragment.viewModel;
            if (viewModel9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            summary4.setTotalValue(viewModel9.getAmountByType(regularRate, true));
            ButtonBarBinding buttonBarBinding16 = orderGroupDetailsFragment.binding;
            if (buttonBarBinding16 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountInputBinding summary5 = buttonBarBinding16.details.summary;
            OrderGroupDetailsViewModel viewModel10 = orderGroupDetailsFragment.viewModel;
            if (viewModel10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            VatRate lowRate = VatRate.LOW;
            summary5.setBalanceValue(viewModel10.getAmountByType(lowRate, false));
            ButtonBarBinding buttonBarBinding17 = orderGroupDetailsFragment.binding;
            if (buttonBarBinding17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountInputBinding summary6 = buttonBarBinding17.details.summary;
            OrderGroupDetailsViewModel viewModel11 = orderGroupDetailsFragment.viewModel;
            if (viewModel11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            summary6.setFeeValue(viewModel11.getAmountByType(lowRate, true));
            ButtonBarBinding buttonBarBinding18 = orderGroupDetailsFragment.binding;
            if (buttonBarBinding18 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountInputBinding summary7 = buttonBarBinding18.details.summary;
            OrderGroupDetailsViewModel viewModel12 = orderGroupDetailsFragment.viewModel;
            if (viewModel12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            VatRate zeroRate = VatRate.ZERO;
            summary7.setAverageValue(viewModel12.getAmountByType(zeroRate, false));
            ButtonBarBinding buttonBarBinding19 = orderGroupDetailsFragment.binding;
            if (buttonBarBinding19 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            AmountInputBinding summary8 = buttonBarBinding19.details.summary;
            OrderGroupDetailsViewModel viewModel13 = orderGroupDetailsFragment.viewModel;
            if (viewModel13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            summary8.setThresholdValue(viewModel13.getAmountByType(zeroRate, true));
            ButtonBarBinding buttonBarBinding20 = orderGroupDetailsFragment.binding;
            if (buttonBarBinding20 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The receipt-group menu is inflated as part of the LOADING_DONE redraw, and the click
            // listener is attached right after.
            buttonBarBinding20.toolbar.inflateMenu(R.menu.menu_receipt_group);
            ButtonBarBinding buttonBarBinding21 = orderGroupDetailsFragment.binding;
            if (buttonBarBinding21 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // A second controller wrapping the same fragment handles menu clicks; the only state
            // it shares with this instance is that fragment.
            buttonBarBinding21.toolbar.setOnMenuItemClickListener(new ReceiptScreenController(orderGroupDetailsFragment, 1));
            // One inflater, taken from the fragment's context, is reused for every row in both
            // lists.
            LayoutInflater from = LayoutInflater.from(orderGroupDetailsFragment.getContext());
            OrderGroupDetailsViewModel viewModel14 = orderGroupDetailsFragment.viewModel;
            if (viewModel14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            OrderGroup orderGroup6 = viewModel14.orderGroup;
            // The order count for the split title falls back to 0 when the group or its orders
            // list is missing.
            int size = (orderGroup6 == null || (list = orderGroup6.getOrders()) == null) ? 0 : list.size();
            ButtonBarBinding buttonBarBinding22 = orderGroupDetailsFragment.binding;
            if (buttonBarBinding22 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            buttonBarBinding22.splitTitle.setSiteName(orderGroupDetailsFragment.getString(R.string.split_in_x_payments, String.valueOf(size)));
            ButtonBarBinding buttonBarBinding23 = orderGroupDetailsFragment.binding;
            if (buttonBarBinding23 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Clearing before adding keeps repeated LOADING_DONE redraws from stacking a second
            // copy of every order row.
            buttonBarBinding23.ordersList.removeAllViews();
            OrderGroupDetailsViewModel viewModel15 = orderGroupDetailsFragment.viewModel;
            if (viewModel15 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            OrderGroup orderGroup7 = viewModel15.orderGroup;
            if (orderGroup7 != null) {
                List<Order> orders = orderGroup7.getOrders();
                if (orders != null) {
                    for (Order order : orders) {
                        // A new HH:mm formatter is built per order in the current app language and
                        // renders only the time of the parsed date, e.g. 14:30.
                        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm", new Locale(LanguageManager.INSTANCE.getLanguage()));
                        ButtonBarBinding buttonBarBinding24 = orderGroupDetailsFragment.binding;
                        if (buttonBarBinding24 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RevenueItemBinding inflate = RevenueItemBinding.inflate(from, buttonBarBinding24.ordersList, false);
                        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, binding.ordersList, false)");
                        inflate.setAmount(simpleDateFormat2.format(order.getParsedDate()));
                        // The user lookup may miss; an unknown user or a null display name leaves
                        // the name blank.
                        User findUser = UserRepository.INSTANCE.findUser(order.getUserId());
                        String userName;
                        if (findUser == null || (userName = findUser.getDisplayName()) == null) {
                            userName = "";
                        }
                        inflate.setCurrency(userName);
                        // The payment-type label needs the fragment's context, which is passed as
                        // is.
                        inflate.setDate(order.getPaymentTypeLabel(orderGroupDetailsFragment.getContext()));
                        // Sale prices are held in cents and divided by 100.0 before formatting, so
                        // 1250 cents is formatted as 12.5 euros.
                        long cents = order.getSalePrice().getAmountInCents();
                        NumberFormat a13 = app.model.CurrencyFormats.createLocaleFormat("nl", 2, 10);
                        a13.setCurrency(Currency.getInstance("EUR"));
                        String format6 = a13.format(cents / 100.0d);
                        Intrinsics.checkNotNullExpressionValue(format6, "nf.format(amount / 100.0)");
                        inflate.setDescription(format6);
                        inflate.setCount(order.getStatus());
                        String thirdPartyId = order.getThirdPartyId();
                        // The row is enabled only when the order has a non-empty third-party id; a
                        // null or empty id disables it.
                        inflate.setEnabled(!(thirdPartyId == null || thirdPartyId.length() == 0));
                        // Each row gets its own listener, bound to the fragment and to this
                        // specific order.
                        inflate.setItem(new OpenOrderDetailsListener(orderGroupDetailsFragment, order));
                        ButtonBarBinding buttonBarBinding25 = orderGroupDetailsFragment.binding;
                        if (buttonBarBinding25 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        buttonBarBinding25.ordersList.addView(inflate.getRoot());
                    }
                }
            }
            OrderGroupDetailsViewModel viewModel16 = orderGroupDetailsFragment.viewModel;
            if (viewModel16 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            OrderGroup orderGroup8 = viewModel16.orderGroup;
            // The item count guards against a null item list. The title uses the plural string
            // only above one item, so both 0 and 1 items use the singular string.
            int size2 = (orderGroup8 == null || (orderItems = orderGroup8.getOrderItems()) == null) ? 0 : orderItems.size();
            ButtonBarBinding buttonBarBinding26 = orderGroupDetailsFragment.binding;
            if (buttonBarBinding26 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            buttonBarBinding26.itemsTitle.setSiteName(size2 > 1 ? orderGroupDetailsFragment.getString(R.string.receipt_title_products, String.valueOf(size2)) : orderGroupDetailsFragment.getString(R.string.receipt_title_product, String.valueOf(size2)));
            ButtonBarBinding buttonBarBinding27 = orderGroupDetailsFragment.binding;
            if (buttonBarBinding27 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The items list is cleared for the same reason as the orders list, before the group
            // check, so a redraw with no group leaves it empty.
            buttonBarBinding27.itemsList.removeAllViews();
            OrderGroupDetailsViewModel viewModel17 = orderGroupDetailsFragment.viewModel;
            if (viewModel17 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            OrderGroup orderGroup9 = viewModel17.orderGroup;
            if (orderGroup9 != null) {
                // Each item row gets quantity, name, base line total and strike-through on its
                // strikePrice view; the discounted total and the discount label appear only for a
                // positive per-unit discount.
                for (OrderItem orderItem : orderGroup9.getOrderItems()) {
                    ButtonBarBinding buttonBarBinding28 = orderGroupDetailsFragment.binding;
                    if (buttonBarBinding28 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RevenueItemBinding inflate2 = RevenueItemBinding.inflate(from, buttonBarBinding28.itemsList, false);
                    Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(inflater, binding.itemsList, false)");
                    String discountType = orderItem.getDiscountType();
                    // The stored discount type name becomes the enum through valueOf, which throws
                    // IllegalArgumentException for a name that matches no constant; a null type
                    // defaults to AMOUNT.
                    DiscountType valueOf = discountType == null ? null : DiscountType.valueOf(discountType);
                    if (valueOf == null) {
                        valueOf = DiscountType.AMOUNT;
                    }
                    String discountText;
                    // Any non-zero per-unit discount builds a label here, but a negative one is
                    // blanked again before binding, so only positive discounts ever show text.
                    if (orderItem.getDiscountAmountCents() != 0L) {
                        // The label format depends on the enum's ordinal: 0 gives a money amount,
                        // 1 gives a whole-number percentage, and any other ordinal throws
                        // NoWhenBranchMatchedException.
                        int ordinal2 = valueOf.ordinal();
                        if (ordinal2 != 0) {
                            if (ordinal2 != 1) {
                                throw new NoWhenBranchMatchedException();
                            }
                            StringBuilder a15 = new StringBuilder("- ");
                            BigDecimal discountAmount = orderItem.getDiscountAmount();
                            // Percentage discounts drop the fraction through intValue, so a
                            // discount amount of 12.7 shows as "- 12%".
                            discountText = a15.append(discountAmount == null ? null : Integer.valueOf(discountAmount.intValue()))
                                    .append('%').toString();
                        } else {
                            long discountAmountCents = orderItem.getDiscountAmountCents();
                            // Money discounts are stored per unit and multiplied by the quantity:
                            // 3 units at 50 cents give 150 cents, formatted from 1.5 with a
                            // leading "- ".
                            long lineDiscount = orderItem.getQuantity() * discountAmountCents;
                            NumberFormat a14 = app.model.CurrencyFormats.createLocaleFormat("nl", 2, 10);
                            a14.setCurrency(Currency.getInstance("EUR"));
                            String format7 = a14.format(lineDiscount / 100.0d);
                            Intrinsics.checkNotNullExpressionValue(format7, "nf.format(amount / 100.0)");
                            discountText = Intrinsics.stringPlus("- ", format7);
                        }
                    } else {
                        discountText = "";
                    }
                    // Strike through the original price.
                    TextView originalPrice = inflate2.strikePrice;
                    // OR-ing keeps the view's other paint flags intact while adding the
                    // strike-through.
                    originalPrice.setPaintFlags(originalPrice.getPaintFlags() | 16);
                    // The base line total is in cents and is divided by 100.0 like the other
                    // prices.
                    long lineBaseTotal = orderItem.getLineBaseTotal();
                    NumberFormat a16 = app.model.CurrencyFormats.createLocaleFormat("nl", 2, 10);
                    a16.setCurrency(Currency.getInstance("EUR"));
                    String format8 = a16.format(lineBaseTotal / 100.0d);
                    Intrinsics.checkNotNullExpressionValue(format8, "nf.format(amount / 100.0)");
                    inflate2.setDescription(format8);
                    String discountedTotal;
                    // The discounted line total is bound only when the per-unit discount is
                    // positive; otherwise the label is set to an empty string.
                    if (orderItem.getDiscountAmountCents() > 0L) {
                        long lineTotal = orderItem.getLineTotal();
                        NumberFormat a17 = app.model.CurrencyFormats.createLocaleFormat("nl", 2, 10);
                        a17.setCurrency(Currency.getInstance("EUR"));
                        // lineTotal, the divisor 100.0, the EUR format and the expression text are
                        // handed to AmountFormats.bindRatio, which returns the label string.
                        discountedTotal = AmountFormats.bindRatio(lineTotal, 100.0d, a17, "nf.format(amount / 100.0)");
                    } else {
                        discountedTotal = "";
                    }
                    inflate2.setLabel(discountedTotal);
                    // This second test overrides the label built above, which makes a negative
                    // per-unit discount display no text.
                    if (orderItem.getDiscountAmountCents() <= 0L) {
                        discountText = "";
                    }
                    inflate2.setTitle(discountText);
                    // The quantity is shown as plain digits, not through the number format.
                    inflate2.setAmount(String.valueOf(orderItem.getQuantity()));
                    inflate2.setCurrency(orderItem.getName());
                    ButtonBarBinding buttonBarBinding29 = orderGroupDetailsFragment.binding;
                    if (buttonBarBinding29 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    buttonBarBinding29.itemsList.addView(inflate2.getRoot());
                }
                // After the items, a group-wide discount adds one more row when its percent is
                // above zero; a null discount or a zero percent adds none.
                Discount discount = orderGroup9.getDiscount();
                if (discount != null && discount.getPercent() > 0) {
                    ButtonBarBinding buttonBarBinding30 = orderGroupDetailsFragment.binding;
                    if (buttonBarBinding30 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RevenueItemBinding inflate3 = RevenueItemBinding.inflate(from, buttonBarBinding30.itemsList, false);
                    Intrinsics.checkNotNullExpressionValue(inflate3, "inflate(inflater, binding.itemsList, false)");
                    String discountName = discount.getDescription();
                    // An empty or null description falls back to the generic discount string.
                    inflate3.setCurrency(discountName == null || discountName.length() == 0 ? orderGroupDetailsFragment.getString(R.string.discount) : discount.getDescription());
                    // The stored percent is divided by 100 before the % sign is appended.
                    inflate3.setDescription(discount.getPercent() / 100 + "%");
                    ButtonBarBinding buttonBarBinding31 = orderGroupDetailsFragment.binding;
                    if (buttonBarBinding31 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    buttonBarBinding31.itemsList.addView(inflate3.getRoot());
                }
            }
            // The dialog is closed only after both lists are rebuilt, so it covers the whole
            // redraw.
            AlertDialog loadingDialog2 = orderGroupDetailsFragment.loadingDialog;
            if (loadingDialog2 != null) {
                loadingDialog2.dismiss();
            }
        }
    }

    /**
     * Acts only on the share-receipt item, yet returns true for every item, so the toolbar treats
     * any click as consumed.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        OrderGroupDetailsFragment orderGroupDetailsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(orderGroupDetailsFragment, "this$0");
        if (menuItem.getItemId() == R.id.action_share_receipt) {
            Context context = orderGroupDetailsFragment.getContext();
            // With no attached context nothing happens, since both the alert and the request need
            // one.
            if (context != null) {
                Intrinsics.checkNotNullParameter(context, "context");
                // When ServerConfig.terminalReady is set, sharing is blocked and an alert with
                // title, message and button text is shown; the check below then skips the request.
                if (ServerConfig.terminalReady) {
                    DialogUtils.DialogCompanion companion = DialogUtils.DialogCompanion;
                    String title = context.getString(R.string.demo_mode_action_blocked_title);
                    // ResourceStringLoader null-checks the already loaded title and returns the
                    // message string.
                    String message = ResourceStringLoader.load(title, "context.getString(R.stri\u2026ode_action_blocked_title)", context,
                            R.string.demo_mode_action_blocked_message,
                            "context.getString(R.stri\u2026e_action_blocked_message)");
                    String buttonText = context.getString(R.string.demo_mode_action_blocked_button);
                    Intrinsics.checkNotNullExpressionValue(buttonText, "context.getString(R.stri\u2026de_action_blocked_button)");
                    companion.showAlertDialog(context, title, message, buttonText, "", false, null);
                }
                if (!ServerConfig.terminalReady) {
                    OrderGroupDetailsViewModel u10 = orderGroupDetailsFragment.viewModel;
                    if (u10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    Intrinsics.checkNotNullParameter(context, "context");
                    OrderGroup orderGroup = u10.orderGroup;
                    // A missing group turns the click into a no-op: no loading state is set and no
                    // request is made.
                    if (orderGroup != null) {
                        // LOADING is set before the network call starts; when onChanged receives
                        // it, the loading dialog appears.
                        u10.loadState.setValue(LoadState.LOADING);
                        long orderGroupId = orderGroup.getId();
                        // ReceiptSaveCallback holds the view model and the context, and it is
                        // wrapped in the ShareReceiptCallback that Retrofit calls back.
                        ReceiptSaveCallback shareReceiptHandler = new ReceiptSaveCallback(u10, context);
                        Intrinsics.checkNotNullParameter(shareReceiptHandler, "callback");
                        // The log entry carries the group id and marks the share as a group
                        // receipt.
                        ApplicationLogger.INSTANCE.onLogMessage(1, "RECEIPT", "Sharing receipt...", "OrderId: " + orderGroupId + ", IsGroup: true");
                        // A new Retrofit client and a new ReceiptApi proxy are created on every
                        // share click.
                        ReceiptApi receiptApi = Api.Companion.createClient().create(ReceiptApi.class);
                        ShareReceiptCallback shareReceiptCallback = new ShareReceiptCallback(shareReceiptHandler);
                        Intrinsics.checkNotNullParameter(shareReceiptCallback, "callback");
                        // enqueue returns at once; the response is handled only through the
                        // callback chain, off this method's path.
                        receiptApi.getOrderGroupReceipt(orderGroupId).enqueue(shareReceiptCallback);
                    }
                }
            }
        }
        return true;
    }
}
