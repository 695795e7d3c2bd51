/*
 * Defers one step of UI or background work and runs it later on a single target object. The step
 * is chosen by a numeric kind. Each constructor fixes that kind from the static type of its
 * argument, so the cast inside the matching case of run() agrees with the stored target. The steps
 * are: handing a scheduled task to its executor, creating and persisting a Firebase installation
 * id, forwarding an order status string to the session store, wiring product category tabs, sizing
 * a news image and loading it with Glide, scrolling a list, paging a discount keypad, pinning an
 * order on a map, building and placing a cash order, starting a PIN animation, and hiding a view.
 * An instance holds no state beyond its kind and target. The state each step reads or changes
 * belongs to the target or to shared singletons such as the cart, the orders manager and the
 * session state.
 */
package app.ui.dispatch;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.google.android.gms.maps.model.LatLng;
import com.mividex.pinbox.mpos.ui.custom_views.category_tabs.CategoryTabsView;

import kotlin.collections.CollectionsKt;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.remote.Cart;
import app.remote.CurrentUserHolder;
import app.remote.SessionState;
import app.remote.SettingsManager;
import app.remote.OrdersManager;
import app.remote.OrderRequestManager;

import app.model.Discount;
import app.model.Image;
import app.model.Location;
import app.model.NewsItem;
import app.model.Order;
import app.model.OrderGroup;
import model.OrderItem;
import app.model.OrderMoney;
import app.model.PaymentLine;
import app.model.User;
import app.model.VatRate;
import app.model.SalePrice;
import app.model.Setting;
import app.model.ThirdPartyOrder;

import app.databinding.KeypadPagerBinding;
import app.databinding.ToolbarListBinding2;
import app.databinding.LottieLoadingBinding;
import app.databinding.TabsBinding3;

import com.bumptech.glide.load.resource.bitmap.Downsampler;
import app.cash.CashFragment;
import app.cash.CashViewModel;
import app.cash.LedgerReloadAction;
import order.discount.DiscountSheet;
import app.revenue.DismissableFragment;
import firebase.FirebaseApp;
import com.bumptech.glide.load.resource.gif.GifOptions;
import installations.FirebaseInstallations;
import installations.NetworkCallTask;
import app.viewmodel2.ActionListener;
import local.EntryImpl;
import local.PersistedInstallation;
import local.PersistedInstallationEntry;
import lock.CrossProcessLock;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.MarkerOptions;
import app.news.NewsImageListener;
import app.news.NewsItemView;
import app.orderdetails.OrderDetailsFragment;
import app.orderdetails.OrderDetailsViewModel;
import payment.PaymentUtil;
import app.pin.AnimationEndListener;
import app.pin.PinViewFragment;
import app.products.ProductsFragment;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.util.Util;
import work.ScheduledTask;

// Each constructor selects which deferred action run() performs on its target.
public final class MapInitRunnable implements Runnable {
    /**
     * Takes values 1 through 11, and only the constructors set it; 11, from the View constructor,
     * has no case of its own and is handled by default.
     */
    public final int kind;
    /**
     * Cast inside the case that matches kind; it is always the object given to the constructor
     * that set that kind.
     */
    public final Object target;

    /**
     * Reads kind once and runs exactly one branch; every case ends in return, so no case falls
     * into the next.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // This case cleared the database's invalidation tracker: its initialized flag and,
                // under the tracker's lock, every trigger state of its observed-table tracker,
                // asking for a resync. No constructor of this class makes kind 0.
                return;
            }
            case 1: {
                ScheduledTask task = (ScheduledTask) target;
                // Once its delay is over the task's work is handed to its own executor, so it never
                // runs on the scheduler's thread.
                task.executor.submit(task.work);
                return;
            }
            case 2: {
                FirebaseInstallations installations = (FirebaseInstallations) target;
                Object lock = FirebaseInstallations.LOCK;
                PersistedInstallationEntry entry;
                // The class-wide LOCK serializes id generation among threads of this process, and
                // the file lock acquired inside it does the same across processes, so two callers
                // cannot both find an empty entry and each write a different id.
                synchronized (FirebaseInstallations.LOCK) {
                    FirebaseApp app = installations.firebaseApp;
                    // Throws before any file is locked if the Firebase app has already been
                    // deleted.
                    app.checkNotDeleted();
                    // acquire may give null, which the finally block tolerates; the read and write
                    // then rely on the in-process lock alone.
                    CrossProcessLock fileLock = CrossProcessLock.acquire(app.applicationContext, "generatefid.lock");
                    try {
                        entry = installations.persistedInstallation.readPersistedInstallationEntryValue();
                        // Only an entry with no generated id is replaced; an entry that already
                        // has an id is kept as read, so repeated runs reuse the stored id.
                        if (entry.isNotGenerated()) {
                            String fid = installations.readExistingIidOrCreateFid(entry);
                            PersistedInstallation persistedInstallation = installations.persistedInstallation;
                            EntryImpl.Builder builder = (EntryImpl.Builder) entry.toBuilder();
                            builder.firebaseInstallationId = fid;
                            // The freshly built entry records the new id with UNREGISTERED status,
                            // and it is written to storage before either lock is released.
                            builder.setRegistrationStatus(PersistedInstallation.RegistrationStatus.UNREGISTERED);
                            entry = builder.build();
                            persistedInstallation.insertOrUpdate(entry);
                        }
                    } finally {
                        // Runs even when reading or writing the entry throws, so the file lock is
                        // never left held.
                        if (fileLock != null) {
                            fileLock.releaseAndClose();
                        }
                    }
                }
                // Runs after both locks are released, using either the stored entry or the one
                // just built.
                installations.updateCacheFid(entry);
                // The network call is queued on the background executor with false, so this
                // runnable returns without waiting for it.
                installations.backgroundExecutor.execute(new NetworkCallTask(installations, false));
                return;
            }
            case 3: {
                String status = (String) target;
                // The switch on a string is expanded into a hash comparison followed by an equals
                // check, so a string whose hash matches but whose text differs does nothing. A
                // null status throws NullPointerException here. "orderFailed" calls onCancel,
                // "orderPending" calls onReset and "orderSuccess" calls onConfirm on the store;
                // any other text, or a store of null, is a no-op.
                int hashCode = status.hashCode();
                if (hashCode != -977134379) {
                    if (hashCode != 207447657) {
                        if (hashCode == 1240585515 && status.equals("orderFailed")) {
                            ActionListener actionListener = SessionState.INSTANCE.getStore();
                            if (actionListener != null) {
                                actionListener.onCancel();
                                return;
                            }
                            return;
                        }
                        return;
                    } else if (!status.equals("orderPending")) {
                        return;
                    } else {
                        ActionListener actionListener2 = SessionState.INSTANCE.getStore();
                        if (actionListener2 != null) {
                            actionListener2.onReset();
                            return;
                        }
                        return;
                    }
                } else if (!status.equals("orderSuccess")) {
                    return;
                } else {
                    ActionListener actionListener3 = SessionState.INSTANCE.getStore();
                    if (actionListener3 != null) {
                        actionListener3.onConfirm();
                        return;
                    }
                    return;
                }
            }
            case 4: {
                ProductsFragment productsFragment = (ProductsFragment) target;
                int defaultPage = ProductsFragment.DEFAULT_PAGE;
                TabsBinding3 binding = productsFragment.binding;
                // Categories and the tablet layout are set before the view pager is linked to the
                // tabs.
                binding.categoryTabs.setCategories(productsFragment.getCategories(), productsFragment.isTablet());
                TabsBinding3 binding2 = productsFragment.binding;
                CategoryTabsView categoryTabsView = binding2.categoryTabs;
                ViewPager viewPager = binding2.viewPager;
                // Linking the pager after the categories are set means the tabs are bound against
                // the current category list.
                categoryTabsView.setViewPager(viewPager);
                return;
            }
            case 5: {
                NewsItemView itemView = (NewsItemView) target;
                int initialState = NewsItemView.INITIAL_STATE;
                // Gives the view a 16:9 height taken from the container's measured width. For a
                // 1080-pixel container, 1080 / 16 * 9 = 607.5, which truncates to 607. If the
                // container has not been measured yet its width is 0, so both views get height 0.
                int width = (int) (itemView.binding.container.getMeasuredWidth() / 16.0F * 9.0F);
                // The placeholder and the image get the same height and both request layout, so
                // the image takes exactly the placeholder's space.
                itemView.binding.placeholderView.getLayoutParams().height = width;
                itemView.binding.placeholderView.requestLayout();
                itemView.binding.imageView.getLayoutParams().height = width;
                itemView.binding.imageView.requestLayout();
                NewsItem newsItem = itemView.item;
                // With no item, or an item without an image, only the resizing above happens and
                // nothing is loaded.
                if (newsItem != null) {
                    Image image = newsItem.getImage();
                    if (image != null) {
                        Context context = itemView.getContext();
                        Objects.requireNonNull(context,
                                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                        RequestManagerRetriever retriever = Glide.get(context).getRequestManagerRetriever();
                        RequestManager requestManager;
                        // From a background thread the load is tied to the application context, so
                        // no view or fragment lifecycle can cancel it.
                        if (Util.isOnBackgroundThread()) {
                            requestManager = retriever.get(itemView.getContext().getApplicationContext());
                        } else {
                            // get(View) walks up from itemView toward the activity's content view
                            // and takes the first ancestor owned by a (support or framework)
                            // fragment, so the load follows that fragment's lifecycle; with no
                            // owning fragment it follows the activity's, and a context that does
                            // not resolve to an Activity falls back to the application context.
                            // A framework fragment without an activity cannot host a load and
                            // throws.
                            requestManager = retriever.get(itemView);
                        }
                        String url = image.getImage();
                        // NewsImageListener is Glide's request listener for this load and is told
                        // whether the resource arrived or the load failed.
                        RequestBuilder<Drawable> builder = requestManager.asDrawable().load(url).listener(new NewsImageListener(itemView));
                        BaseRequestOptions<RequestOptions> options = new RequestOptions();
                        // fitCenter sets a transformation on the options, so after apply()
                        // isTransformationSet is true and the scale-type switch below is not
                        // entered; the plain request is used.
                        BaseRequestOptions<RequestOptions> scaled = options.fitCenter();
                        DecodeFormat option = DecodeFormat.PREFER_ARGB_8888;
                        // ARGB_8888 is preferred for both still-image and GIF decoding. override
                        // with Integer.MIN_VALUE, Glide's SIZE_ORIGINAL, asks for the source's own
                        // dimensions rather than the view's.
                        RequestBuilder<Drawable> request = builder.apply(((RequestOptions) scaled.set(Downsampler.DECODE_FORMAT, option)
                                .set(GifOptions.DECODE_FORMAT, option))
                                .override(Integer.MIN_VALUE, Integer.MIN_VALUE));
                        ImageView imageView = itemView.binding.imageView;
                        // Throws if case 5 is not running on the main thread, because an ImageView
                        // target is bound here.
                        Util.assertMainThread();
                        Objects.requireNonNull(imageView, "Argument must not be null");
                        RequestBuilder<Drawable> requestOptions;
                        // Only when no transformation is set does the view's scale type choose
                        // one. Each choice works on a clone, so the shared request is left
                        // unchanged. FIT_XY maps to centre-inside, and any other scale type keeps
                        // the request as it is.
                        if (!request.isTransformationSet() && request.isTransformationAllowed()
                                && imageView.getScaleType() != null) {
                            switch (imageView.getScaleType()) {
                                case CENTER_CROP:
                                    requestOptions = request.clone().optionalCenterCrop();
                                    break;
                                case CENTER_INSIDE:
                                    requestOptions = request.clone().optionalCenterInside();
                                    break;
                                case FIT_CENTER:
                                case FIT_START:
                                case FIT_END:
                                    requestOptions = request.clone().optionalFitCenter();
                                    break;
                                case FIT_XY:
                                    requestOptions = request.clone().optionalCenterInside();
                                    break;
                                default:
                                    requestOptions = request;
                                    break;
                            }
                        } else {
                            requestOptions = request;
                        }
                        // The request was built with asDrawable(), so it transcodes to Drawable.
                        Class transcodeClass = Drawable.class;
                        // With transcodeClass fixed to Drawable, the target built is a
                        // DrawableImageViewTarget that wraps the news image view.
                        ImageViewTarget<Drawable> viewTarget;
                        if (Bitmap.class.equals(transcodeClass)) {
                            viewTarget = (ImageViewTarget) new BitmapImageViewTarget(imageView);
                        } else {
                            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                                String message = "Unhandled class: " + transcodeClass
                                        + ", try .as*(Class).transcode(ResourceTranscoder)";
                                throw new IllegalArgumentException(message);
                            }
                            viewTarget = new DrawableImageViewTarget(imageView);
                        }
                        // The target gets the (possibly scale-type cloned) request and its
                        // callbacks run on the main thread.
                        requestOptions.into(viewTarget);
                    }
                }
                return;
            }
            case 6: {
                DismissableFragment dismissableFragment = (DismissableFragment) target;
                ToolbarListBinding2 binding3 = dismissableFragment.binding;
                // canScrollVertically(1) reports whether the list can still move down. When it
                // cannot, a vertical (axis 2), non-touch (type 1) nested scroll is started before
                // the smooth scroll, so nested-scrolling parents are included in the scroll.
                if (!binding3.recyclerView.canScrollVertically(1)) {
                    ToolbarListBinding2 binding4 = dismissableFragment.binding;
                    binding4.recyclerView.startNestedScroll(2, 1);
                }
                ToolbarListBinding2 binding5 = dismissableFragment.binding;
                // scrollPosition is read when run() executes, not when this runnable was created.
                binding5.recyclerView.smoothScrollToPosition(dismissableFragment.scrollPosition);
                return;
            }
            case 7: {
                DiscountSheet discountSheet = (DiscountSheet) target;
                int pageNone = DiscountSheet.PAGE_NONE;
                KeypadPagerBinding keypadPagerBinding = discountSheet.binding;
                // Shows the keypad pager's page at index 1.
                keypadPagerBinding.pager.setCurrentItem(1);
                return;
            }
            case 8: {
                OrderDetailsFragment orderDetailsFragment = (OrderDetailsFragment) target;
                int locationRequestCode = OrderDetailsFragment.LOCATION_REQUEST_CODE;
                OrderDetailsViewModel orderDetailsViewModel = orderDetailsFragment.viewModel;
                // latLng stays null unless the view model holds an order that has a location; a
                // null latLng skips all of the map setup below.
                LatLng latLng = null;
                Order order = orderDetailsViewModel.order;
                if (!(order == null || order.getLocation() == null)) {
                    Order order2 = orderDetailsViewModel.order;
                    Location location = order2.getLocation();
                    double latitude = location.getLatitude();
                    Order order3 = orderDetailsViewModel.order;
                    Location location2 = order3.getLocation();
                    latLng = new LatLng(latitude, location2.getLongitude());
                }
                if (latLng != null) {
                    GoogleMap googleMap = orderDetailsFragment.googleMap;
                    if (googleMap != null) {
                        // Each step re-reads googleMap and skips itself when it is null, so a map
                        // that is not ready yet leaves the order location unshown. The minimum
                        // zoom of 14 stops the user from zooming out past that level.
                        googleMap.setMinZoomPreference(14.0f);
                    }
                    GoogleMap googleMap2 = orderDetailsFragment.googleMap;
                    if (googleMap2 != null) {
                        UiSettings uiSettings;
                        // UiSettings is created once and cached on the map, so later calls reuse
                        // the same wrapper; a RemoteException comes out as RuntimeRemoteException.
                        uiSettings = googleMap2.getUiSettings();
                        if (uiSettings != null) {
                            // With every gesture disabled, the map is a fixed preview that the
                            // user cannot pan, zoom or tilt.
                            uiSettings.setAllGesturesEnabled(false);
                        }
                    }
                    GoogleMap googleMap3 = orderDetailsFragment.googleMap;
                    if (googleMap3 != null) {
                        MarkerOptions markerOptions = new MarkerOptions();
                        markerOptions.position(latLng);
                        // Adds a marker each time this case runs, so running it twice places two
                        // markers at the same spot.
                        googleMap3.addMarker(markerOptions);
                    }
                    GoogleMap googleMap4 = orderDetailsFragment.googleMap;
                    if (googleMap4 != null) {
                        CameraUpdate cameraUpdate;
                        // CameraUpdateFactory must be initialized before this runs; otherwise
                        // newLatLng throws here.
                        cameraUpdate = CameraUpdateFactory.newLatLng(latLng);
                        Objects.requireNonNull(cameraUpdate, "null reference");
                        // moveCamera jumps to the location at once, with no animation.
                        googleMap4.moveCamera(cameraUpdate);
                    }
                }
                return;
            }
            case 9: {
                CashFragment cashFragment = (CashFragment) target;
                int defaultArg = CashFragment.DEFAULT_ARG;
                CashViewModel cashViewModel = cashFragment.getCashViewModel();
                String rawNote = cashFragment.getPaymentViewModel().getTerminalId().getValue();
                // The terminal id becomes the order's note, and an empty string when the id is
                // unset.
                String note = rawNote == null ? "" : rawNote;
                // Local time with no zone offset and no milliseconds; the ROOT locale keeps the
                // digits and field order independent of the device locale.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
                User user = CurrentUserHolder.INSTANCE.getCurrentUser();
                // Without a current user, an empty User supplies the contract, id and receipt
                // name.
                if (user == null) {
                    user = new User();
                }
                String defaultLedgerName = cashViewModel.defaultLedgerName;
                boolean showVat;
                // The VAT breakdown is used only when no default ledger name is set and the
                // vat_enabled setting exists and is enabled; a non-empty ledger name always turns
                // it off.
                if (defaultLedgerName == null || defaultLedgerName.length() == 0) {
                    Setting vatSetting = SettingsManager.INSTANCE.findSetting("vat_enabled", "");
                    showVat = vatSetting != null && vatSetting.isEnabled();
                } else {
                    showVat = false;
                }
                // random 16-character order id
                StringBuilder sb = new StringBuilder();
                SecureRandom secureRandom = new SecureRandom();
                int count = 0;
                // Adds one character per pass; count reaches 16 after sixteen passes, so the id is
                // exactly 16 characters long.
                do {
                    count++;
                    sb.append("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(secureRandom.nextInt(61)));
                } while (count < 16);
                String orderId = sb.toString();
                String contract = user.getContract();
                int id = user.getId();
                // The two timestamps are formatted separately and can differ by a second if the
                // clock ticks between the calls.
                String createdAt = simpleDateFormat.format(new Date());
                String updatedAt = simpleDateFormat.format(new Date());
                Cart cart = Cart.INSTANCE;
                long payableTotal = cart.getPayableTotal();
                // Cart totals are in cents, so a payable total of 1250 becomes 12.5. Dividing by
                // 100 always terminates, so divide without a rounding mode does not throw here.
                BigDecimal divide = new BigDecimal(payableTotal).divide(new BigDecimal(100));
                VatRate vatRate = VatRate.ZERO;
                // Two VAT figures per rate, one with false and one with true, for the zero, low
                // and regular rates. When showVat is false all six are zero.
                BigDecimal calculateVat = showVat ? PaymentUtil.calculateVat(vatRate, false) : BigDecimal.ZERO;
                BigDecimal calculateVat2 = showVat ? PaymentUtil.calculateVat(vatRate, true) : BigDecimal.ZERO;
                VatRate vatRate2 = VatRate.LOW;
                BigDecimal calculateVat3 = showVat ? PaymentUtil.calculateVat(vatRate2, false) : BigDecimal.ZERO;
                BigDecimal calculateVat4 = showVat ? PaymentUtil.calculateVat(vatRate2, true) : BigDecimal.ZERO;
                VatRate vatRate3 = VatRate.REGULAR;
                BigDecimal calculateVat5 = showVat ? PaymentUtil.calculateVat(vatRate3, false) : BigDecimal.ZERO;
                BigDecimal calculateVat6 = showVat ? PaymentUtil.calculateVat(vatRate3, true) : BigDecimal.ZERO;
                // Argument order: total, then regular/false, low/false, zero/false, regular/true,
                // low/true, zero/true.
                SalePrice salePrice = new SalePrice(divide, calculateVat5, calculateVat3, calculateVat, calculateVat6, calculateVat4, calculateVat2);
                Discount discount = Cart.discount;
                OrderRequestManager orderRequestManager = OrderRequestManager.INSTANCE;
                Location merchantLocation = orderRequestManager.getMerchant();
                String receiptName = user.getReceiptName();
                OrderGroup activeOrder = Cart.activeOrder;
                List orderItems;
                // An active order group supplies the items first. Otherwise a current third-party
                // session becomes one line of quantity 1 at zero VAT, whose cents amount is
                // divided by 100 (for example, 499 becomes 4.99). Otherwise the cart's items are
                // snapshotted with false.
                if (activeOrder != null) {
                    orderItems = activeOrder.getOrderItems();
                } else {
                    OrdersManager ordersManager = OrdersManager.INSTANCE;
                    ThirdPartyOrder thirdPartyOrder = ordersManager.getCurrentSession();
                    if (thirdPartyOrder == null) {
                        orderItems = cart.snapshotItems(false);
                    } else {
                        int amount = thirdPartyOrder.getAmount();
                        BigDecimal amountValue = new BigDecimal(amount).divide(new BigDecimal(100));
                        VatRate zeroRate = VatRate.ZERO;
                        PaymentLine paymentLine = new PaymentLine(amountValue, null, zeroRate);
                        orderItems = CollectionsKt.listOf(new OrderItem(null, "", 1, paymentLine, null, null, null, null, null,
                                null, null, null, null));
                    }
                }
                String siteId = cashViewModel.siteId;
                int ledgerId = cashViewModel.ledgerId;
                // A ledgerId of -1 means no ledger and is sent as null.
                Integer ledgerIdValue = ledgerId == -1 ? null : Integer.valueOf(ledgerId);
                // Paid and change amounts are cents converted to units and are sent only when
                // positive; zero or a negative value is sent as null.
                OrderMoney paidMoney = cashViewModel.paidAmount > 0L ? new OrderMoney(new BigDecimal(cashViewModel.paidAmount).divide(new BigDecimal(100))) : null;
                OrderMoney changeMoney = cashViewModel.changeAmount > 0L ? new OrderMoney(new BigDecimal(cashViewModel.changeAmount).divide(new BigDecimal(100))) : null;
                String ledgerName = cashViewModel.defaultLedgerName;
                OrderGroup activeOrder2 = Cart.activeOrder;
                // Links the new order to the active group's id, or null when no group is active.
                Long orderGroupId = activeOrder2 == null ? null : Long.valueOf(activeOrder2.getId());
                Order newOrder = new Order(orderId, -1L, contract, id, "CASH", null, null, createdAt, updatedAt, null, merchantLocation, salePrice, showVat, discount, note, receiptName, orderItems, siteId, null, 1, ledgerIdValue, paidMoney, changeMoney, null, null, null, null, null, null, ledgerName, orderGroupId, null, null);
                // The order goes to the orders manager together with a LedgerReloadAction that
                // holds the cash view model.
                OrdersManager.INSTANCE.placeOrder(newOrder, new LedgerReloadAction(cashViewModel));
                // The cart is cleared and ledgerSignal posted only when no order group is active,
                // so an active group's cart survives. postValue is safe to call from any thread.
                if (Cart.activeOrder == null) {
                    cart.clear();
                    cashViewModel.ledgerSignal.postValue(1);
                }
                return;
            }
            case 10: {
                PinViewFragment pinViewFragment = (PinViewFragment) target;
                int defaultFlags = PinViewFragment.REQUEST_NONE;
                LottieLoadingBinding lottieLoadingBinding = pinViewFragment.binding;
                lottieLoadingBinding.animationView.playAnimation();
                LottieLoadingBinding lottieLoadingBinding2 = pinViewFragment.binding;
                LottieAnimationView animationView = lottieLoadingBinding2.animationView;
                // A new listener is added on every run, so running this case twice registers two
                // listeners on the same animation view.
                AnimationEndListener endListener = new AnimationEndListener(pinViewFragment);
                // The end listener is added after the animation above has been started.
                animationView.addAnimatorListener(endListener);
                return;
            }
            default:
                ((View) target).setVisibility(8);
                return;
        }
    }

    /**
     * Each constructor pairs one target type with the kind that run() casts it back to, so no kind
     * can be created without a matching target type.
     */
    public MapInitRunnable(View view) { this.kind = 11; this.target = view; }
    public MapInitRunnable(ScheduledTask scheduledTask) { this.kind = 1; this.target = scheduledTask; }
    public MapInitRunnable(String str) { this.kind = 3; this.target = str; }
    public MapInitRunnable(FirebaseInstallations installations) { this.kind = 2; this.target = installations; }
    public MapInitRunnable(DismissableFragment dismissableFragment) {         this.kind = 6; this.target = dismissableFragment; }
    public MapInitRunnable(DiscountSheet discountSheet) {         this.kind = 7; this.target = discountSheet; }
    public MapInitRunnable(NewsItemView newsItemView) {        this.kind = 5; this.target = newsItemView; }
    public MapInitRunnable(CashFragment cashFragment) {        this.kind = 9; this.target = cashFragment; }
    public MapInitRunnable(OrderDetailsFragment orderDetailsFragment) { this.kind = 8; this.target = orderDetailsFragment; }
    public MapInitRunnable(PinViewFragment pinViewFragment) { this.kind = 10; this.target = pinViewFragment; }
    public MapInitRunnable(ProductsFragment productsFragment) {        this.kind = 4; this.target = productsFragment; }
}
