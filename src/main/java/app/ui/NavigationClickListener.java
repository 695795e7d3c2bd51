/*
 * One listener class serves many screens: each constructor stores its screen object in owner
 * together with a fixed kind code, and onClick switches on that code, casts owner back to its type
 * and runs that screen's action. Most actions hand the tap to the hosting activity's back handling
 * and skip it when getActivity returns null. A few do other work: kind 4 pops the parent fragment
 * manager's back stack, 10 passes a news item id to a callback, 11 cancels and finishes the
 * activity, 13 resets a change calculator, and 19 calls back on the owner activity directly. Both
 * fields are final, so the pairing of kind and owner never changes after construction.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.ledger.details.LedgerEventDetailsFragment;
import app.ledger.edit.LedgerEditFragment;
import app.ledger.ui2.LedgerPeriodDetailsFragment;
import app.ledger.ui3.LedgerPeriodHistoryFragment;
import app.news.NewsItemView;
import app.news2.NewsListFragment;
import app.orderdetails.OrderDetailsFragment;
import app.payment.PaymentPreviewFragment;
import app.receipt.OrderGroupDetailsFragment;
import app.developer.DeveloperFragment;
import app.model.NewsItem;
import app.settings.about.AboutFragment;
import app.settings.about.LegalDetailsFragment;
import app.settings.about.LegalFragment;
import app.tokens.ManageTokensFragment;
import feedback2.SendFeedbackFragment;
import ledger.LedgerManageFragment;
import ledger2.LedgerPeriodFragment;
import ledgerevent.LedgerEventFragment;
import kotlin.jvm.functions.Function1;
import app.dashboard.DashboardFragment;
import paymentsettings.PaymentSettingsFragment;
import profile.ProfileFragment;
import revenue.TransactionsFragment;
import ui.categories.CategoriesFragment;
import ui.category.ChooseCategoryFragment;
import ui.receipt.ReceiptSettingsFragment;
import limits.LimitsScreen;

import com.mividex.pinbox.mpos.ui.payment.cash.ChangeCalculator;
import com.mividex.pinbox.mpos.ui.product_settings.category_details.CategoryDetailsFragment;
import com.mividex.pinbox.mpos.ui.set_pin.SetPinActivity;
import newuser.NewUserFragment;

/** Click handler shared by many screens; {@code kind} selects which screen's action runs. */
public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Switch key for onClick and the only link between a stored owner and the case that casts it.
     * Each constructor sets a different value from 0 to 30. A value paired with the wrong owner
     * type would throw ClassCastException at that case's cast. Value 29 has no case of its own and
     * is handled by default.
     */
    public final int kind;
    /**
     * Held as Object so that one field can carry every screen type. Each case casts it back to the
     * single type its kind belongs to.
     */
    public final Object owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The clicked view is ignored, so the result depends only on kind and owner.
        switch (this.kind) {
            case 0: {
                // The only constructor that sets kind 0 takes a LedgerDeclarationFragment, so this
                // cast matches what was stored.
                LedgerDeclarationFragment ledgerDeclarationFragment = (LedgerDeclarationFragment) this.owner;
                int defaultLedgerId = LedgerDeclarationFragment.DEFAULT_LEDGER_ID;
                // Kotlin's intrinsic check throws at once if owner is null, before any activity
                // lookup.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ledgerDeclarationFragment, "this$0");
                // getActivity is null while the fragment is detached. In that case the click is
                // ignored, not failed.
                ComponentActivity activity = ledgerDeclarationFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 1: {
                // Same pattern as case 0: check the owner, then forward the tap to the hosting
                // activity's back handling if one is attached.
                LedgerEditFragment ledgerEditFragment = (LedgerEditFragment) this.owner;
                int requestCode = LedgerEditFragment.requestCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ledgerEditFragment, "this$0");
                ComponentActivity activity = ledgerEditFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 2: {
                // Kind 2 comes only from the LedgerEventFragment constructor and ends in the
                // activity's back handling.
                LedgerEventFragment ledgerEventFragment = (LedgerEventFragment) this.owner;
                int defaultIndex = LedgerEventFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ledgerEventFragment, "this$0");
                ComponentActivity activity = ledgerEventFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 3: {
                // Kind 3 comes from the LedgerEventDetailsFragment constructor and behaves like
                // case 0.
                LedgerEventDetailsFragment ledgerEventDetailsFragment = (LedgerEventDetailsFragment) this.owner;
                int noId = LedgerEventDetailsFragment.NO_ID;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ledgerEventDetailsFragment, "this$0");
                ComponentActivity activity = ledgerEventDetailsFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 4: {
                LedgerManageFragment ledgerManageFragment = (LedgerManageFragment) this.owner;
                int defaultValue = LedgerManageFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ledgerManageFragment, "this$0");
                // This case differs from its neighbours: it pops the parent fragment manager's
                // back stack without going through the activity. In AndroidX,
                // getParentFragmentManager throws IllegalStateException when the fragment has no
                // manager, so no null branch is needed or possible here.
                ledgerManageFragment.getParentFragmentManager().popBackStack();
                return;
            }
            case 5: {
                // Kind 5 comes from the LedgerPeriodFragment constructor and falls back to the
                // activity's back handling.
                LedgerPeriodFragment ledgerPeriodFragment = (LedgerPeriodFragment) this.owner;
                int defaultIndex = LedgerPeriodFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ledgerPeriodFragment, "this$0");
                ComponentActivity activity = ledgerPeriodFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 6: {
                // Kind 6 comes from the LedgerPeriodDetailsFragment constructor, with the same
                // null-guarded back call.
                LedgerPeriodDetailsFragment ledgerPeriodDetailsFragment = (LedgerPeriodDetailsFragment) this.owner;
                int headerViewType = LedgerPeriodDetailsFragment.HEADER_VIEW_TYPE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ledgerPeriodDetailsFragment, "this$0");
                ComponentActivity activity = ledgerPeriodDetailsFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 7: {
                // Kind 7 comes from the LedgerPeriodHistoryFragment constructor, with the same
                // null-guarded back call.
                LedgerPeriodHistoryFragment ledgerPeriodHistoryFragment = (LedgerPeriodHistoryFragment) this.owner;
                int initialIndex = LedgerPeriodHistoryFragment.INITIAL_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ledgerPeriodHistoryFragment, "this$0");
                ComponentActivity activity = ledgerPeriodHistoryFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 8: {
                // Kind 8 comes from the DashboardFragment constructor and leaves the screen
                // through the hosting activity.
                DashboardFragment trendFragment = (DashboardFragment) this.owner;
                int defaultValue = DashboardFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trendFragment, "this$0");
                ComponentActivity activity = trendFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 9: {
                // Kind 9 comes from the NewsListFragment constructor, with the same null-guarded
                // back call.
                NewsListFragment newsListFragment = (NewsListFragment) this.owner;
                int defaultValue = NewsListFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newsListFragment, "this$0");
                ComponentActivity activity = newsListFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 10: {
                NewsItemView newsItemView = (NewsItemView) this.owner;
                int defaultValue = NewsItemView.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newsItemView, "this$0");
                // Until an item is bound to the view, the tap does nothing.
                NewsItem newsItem = newsItemView.item;
                if (newsItem != null) {
                    // The callback is also optional, and a missing one is skipped silently.
                    Function1<? super Long, kotlin.Unit> clickCallback = newsItemView.clickCallback;
                    if (clickCallback != null) {
                        // Only the bound item's id is passed on. For example, an item whose getId
                        // is 42 leads to clickCallback.invoke(42L).
                        clickCallback.invoke(newsItem.getId());
                        return;
                    }
                    return;
                }
                return;
            }
            case 11: {
                // Kind 11 comes from the OrderDetailsFragment constructor. Instead of going back,
                // it closes the whole hosting activity.
                OrderDetailsFragment orderDetailsFragment = (OrderDetailsFragment) this.owner;
                int locationRequestCode = OrderDetailsFragment.LOCATION_REQUEST_CODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderDetailsFragment, "this$0");
                Activity activity = orderDetailsFragment.getActivity();
                if (activity != null) {
                    // 0 is Activity.RESULT_CANCELED. The result is set before finish so that the
                    // calling screen receives it as the outcome.
                    activity.setResult(0);
                }
                // The activity is looked up and null-checked a second time before finishing, so
                // each of the two steps is skipped on its own if the fragment has no activity.
                Activity activityToFinish = orderDetailsFragment.getActivity();
                if (activityToFinish != null) {
                    activityToFinish.finish();
                    return;
                }
                return;
            }
            case 12: {
                // Kind 12 comes from the OrderGroupDetailsFragment constructor, with the same
                // null-guarded back call.
                OrderGroupDetailsFragment orderGroupDetailsFragment = (OrderGroupDetailsFragment) this.owner;
                int defaultId = OrderGroupDetailsFragment.DEFAULT_ID;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderGroupDetailsFragment, "this$0");
                ComponentActivity activity = orderGroupDetailsFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 13: {
                ChangeCalculator changeCalculator = (ChangeCalculator) this.owner;
                int defaultFlag = ChangeCalculator.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(changeCalculator, "this$0");
                // Resets the calculator: the exceeds flag is cleared and the amount set to zero
                // first, so that updateChange recomputes from a cleared state. For example, after
                // an entered amount larger than the payment, the flag becomes false and the amount
                // 0 before the change is refreshed.
                changeCalculator.setExceedsPayAmount(false);
                changeCalculator.setAmount(0L);
                changeCalculator.updateChange();
                return;
            }
            case 14: {
                // Kind 14 comes from the PaymentPreviewFragment constructor, with the same
                // null-guarded back call.
                PaymentPreviewFragment paymentPreviewFragment = (PaymentPreviewFragment) this.owner;
                int defaultMode = PaymentPreviewFragment.DEFAULT_MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentPreviewFragment, "this$0");
                ComponentActivity activity = paymentPreviewFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 15: {
                // Kind 15 comes from the CategoryDetailsFragment constructor, with the same
                // null-guarded back call.
                CategoryDetailsFragment categoryDetailsFragment = (CategoryDetailsFragment) this.owner;
                int defaultFlag = CategoryDetailsFragment.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(categoryDetailsFragment, "this$0");
                ComponentActivity activity = categoryDetailsFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 16: {
                // Kind 16 comes from the ChooseCategoryFragment constructor, with the same
                // null-guarded back call.
                ChooseCategoryFragment chooseCategoryFragment = (ChooseCategoryFragment) this.owner;
                int defaultCategoryId = ChooseCategoryFragment.DEFAULT_CATEGORY_ID;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chooseCategoryFragment, "this$0");
                ComponentActivity activity = chooseCategoryFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 17: {
                // Kind 17 comes from the CategoriesFragment constructor, with the same
                // null-guarded back call.
                CategoriesFragment categoriesFragment = (CategoriesFragment) this.owner;
                int defaultValue = CategoriesFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(categoriesFragment, "this$0");
                ComponentActivity activity = categoriesFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 18: {
                TransactionsFragment transactionsFragment = (TransactionsFragment) this.owner;
                // The constant is read through the Kotlin companion's getter, not as a static
                // field as in the other cases.
                int startOffset = TransactionsFragment.Companion.getSTART_OFFSET();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transactionsFragment, "this$0");
                ComponentActivity activity = transactionsFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 19: {
                // Here the owner is itself an activity, so it handles back directly with no
                // getActivity lookup and no null branch.
                SetPinActivity setPinActivity = (SetPinActivity) this.owner;
                int initialState = SetPinActivity.INITIAL_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(setPinActivity, "this$0");
                setPinActivity.onBackPressed();
                return;
            }
            case 20: {
                // Kinds 20 to 22 belong to the about and legal screens and all go back through the
                // hosting activity.
                AboutFragment aboutFragment = (AboutFragment) this.owner;
                int defaultValue = AboutFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
                ComponentActivity activity = aboutFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 21: {
                LegalDetailsFragment legalDetailsFragment = (LegalDetailsFragment) this.owner;
                int defaultValue = LegalDetailsFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(legalDetailsFragment, "this$0");
                ComponentActivity activity = legalDetailsFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 22: {
                LegalFragment legalFragment = (LegalFragment) this.owner;
                int defaultValue = LegalFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(legalFragment, "this$0");
                ComponentActivity activity = legalFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 23: {
                // Kinds 23 and 24 belong to the profile and developer screens, with the same
                // null-guarded back call.
                ProfileFragment profileFragment = (ProfileFragment) this.owner;
                int noFlags = ProfileFragment.NO_FLAGS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                ComponentActivity activity = profileFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 24: {
                DeveloperFragment developerFragment = (DeveloperFragment) this.owner;
                int noFlags = DeveloperFragment.NO_FLAGS;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(developerFragment, "this$0");
                ComponentActivity activity = developerFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 25: {
                // Kinds 25 to 28 belong to token, feedback, limits and payment-settings screens.
                // Each goes back through the hosting activity when one is attached.
                ManageTokensFragment manageTokensFragment = (ManageTokensFragment) this.owner;
                int defaultValue = ManageTokensFragment.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(manageTokensFragment, "this$0");
                ComponentActivity activity = manageTokensFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 26: {
                SendFeedbackFragment sendFeedbackFragment = (SendFeedbackFragment) this.owner;
                int defaultValue = SendFeedbackFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sendFeedbackFragment, "this$0");
                ComponentActivity activity = sendFeedbackFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 27: {
                LimitsScreen limitsScreen = (LimitsScreen) this.owner;
                int defaultValue = LimitsScreen.defaultValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(limitsScreen, "this$0");
                ComponentActivity activity = limitsScreen.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 28: {
                PaymentSettingsFragment paymentSettingsFragment = (PaymentSettingsFragment) this.owner;
                int defaultVatIndex = PaymentSettingsFragment.DEFAULT_VAT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(paymentSettingsFragment, "this$0");
                ComponentActivity activity = paymentSettingsFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 30: {
                // Casts and looks up the activity in one expression, without the owner check that
                // the other cases run first.
                ComponentActivity activity = ((NewUserFragment) this.owner).getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            // Reached by kind 29, which only the ReceiptSettingsFragment constructor sets, and by
            // any value with no case above. That owner is then cast to ReceiptSettingsFragment.
            default: {
                ReceiptSettingsFragment receiptSettingsFragment = (ReceiptSettingsFragment) this.owner;
                int defaultSiteId = ReceiptSettingsFragment.DEFAULT_SITE_ID;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(receiptSettingsFragment, "this$0");
                ComponentActivity activity = receiptSettingsFragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
        }
    }

    /**
     * Each constructor fixes the kind for its owner type. They are listed in a different order
     * from the cases, so match them by kind value, not by position.
     */
    public NavigationClickListener(LedgerDeclarationFragment owner) {
        this.kind = 0;
        this.owner = owner;
    }

    public NavigationClickListener(CategoriesFragment owner) {
        this.kind = 17;
        this.owner = owner;
    }

    /**
     * Kind 1 pairs with the LedgerEditFragment case.
     */
    public NavigationClickListener(LedgerEditFragment owner) {
        this.kind = 1;
        this.owner = owner;
    }

    /**
     * Kind 13 pairs with the case that resets the calculator instead of navigating.
     */
    public NavigationClickListener(ChangeCalculator owner) {
        this.kind = 13;
        this.owner = owner;
    }

    public NavigationClickListener(CategoryDetailsFragment owner) {
        this.kind = 15;
        this.owner = owner;
    }

    /**
     * Kind 19 pairs with the case that calls back on the activity directly.
     */
    public NavigationClickListener(SetPinActivity owner) {
        this.kind = 19;
        this.owner = owner;
    }

    public NavigationClickListener(LedgerEventFragment owner) {
        this.kind = 2;
        this.owner = owner;
    }

    public NavigationClickListener(TransactionsFragment owner) {
        this.kind = 18;
        this.owner = owner;
    }

    public NavigationClickListener(LedgerEventDetailsFragment owner) {
        this.kind = 3;
        this.owner = owner;
    }

    /**
     * Kind 4 pairs with the only case that pops the parent fragment back stack.
     */
    public NavigationClickListener(LedgerManageFragment owner) {
        this.kind = 4;
        this.owner = owner;
    }

    public NavigationClickListener(LedgerPeriodFragment owner) {
        this.kind = 5;
        this.owner = owner;
    }

    public NavigationClickListener(LedgerPeriodDetailsFragment owner) {
        this.kind = 6;
        this.owner = owner;
    }

    public NavigationClickListener(LedgerPeriodHistoryFragment owner) {
        this.kind = 7;
        this.owner = owner;
    }

    public NavigationClickListener(DashboardFragment owner) {
        this.kind = 8;
        this.owner = owner;
    }

    public NavigationClickListener(NewsListFragment owner) {
        this.kind = 9;
        this.owner = owner;
    }

    /**
     * Kind 10 pairs with the case that forwards the bound item's id to the view's callback.
     */
    public NavigationClickListener(NewsItemView owner) {
        this.kind = 10;
        this.owner = owner;
    }

    /**
     * Kind 11 pairs with the case that sets a cancelled result and finishes the activity.
     */
    public NavigationClickListener(OrderDetailsFragment owner) {
        this.kind = 11;
        this.owner = owner;
    }

    public NavigationClickListener(OrderGroupDetailsFragment owner) {
        this.kind = 12;
        this.owner = owner;
    }

    public NavigationClickListener(AboutFragment owner) {
        this.kind = 20;
        this.owner = owner;
    }

    public NavigationClickListener(LegalDetailsFragment owner) {
        this.kind = 21;
        this.owner = owner;
    }

    public NavigationClickListener(LegalFragment owner) {
        this.kind = 22;
        this.owner = owner;
    }

    public NavigationClickListener(ProfileFragment owner) {
        this.kind = 23;
        this.owner = owner;
    }

    public NavigationClickListener(DeveloperFragment owner) {
        this.kind = 24;
        this.owner = owner;
    }

    public NavigationClickListener(ManageTokensFragment owner) {
        this.kind = 25;
        this.owner = owner;
    }

    public NavigationClickListener(PaymentPreviewFragment owner) {
        this.kind = 14;
        this.owner = owner;
    }

    public NavigationClickListener(SendFeedbackFragment owner) {
        this.kind = 26;
        this.owner = owner;
    }

    public NavigationClickListener(LimitsScreen owner) {
        this.kind = 27;
        this.owner = owner;
    }

    public NavigationClickListener(PaymentSettingsFragment owner) {
        this.kind = 28;
        this.owner = owner;
    }

    public NavigationClickListener(ChooseCategoryFragment owner) {
        this.kind = 16;
        this.owner = owner;
    }

    /**
     * Kind 29 has no matching case, so this owner is handled by the default branch.
     */
    public NavigationClickListener(ReceiptSettingsFragment owner) {
        this.kind = 29;
        this.owner = owner;
    }

    /**
     * Kind 30 is the highest code and pairs with the NewUserFragment case.
     */
    public NavigationClickListener(NewUserFragment owner) {
        this.kind = 30;
        this.owner = owner;
    }
}
