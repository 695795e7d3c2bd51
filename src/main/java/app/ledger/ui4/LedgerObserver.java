/*
 * Rebuilds a LedgerFragment's content area each time the observed ledger data changes, and handles
 * clicks on the same fragment's toolbar menu. onChanged chooses one of three layouts: a disabled
 * view when ledgers are turned off in LedgerManager, a tabbed pager listing the ledger view
 * model's ledgers when it has any, and an empty view otherwise. Each layout is inflated into the
 * binding's contentFrame and passed to setContent, with setupMenu called first. Navigation is
 * requested by posting a FragmentNavigation to the shared view model's navigationEvent, which is
 * the path used by both the auto-open of the first ledger and the manage menu item.
 */
package app.ledger.ui4;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.mividex.pinbox.mpos.R;

import java.util.List;

import app.databinding.BaseButtonBinding;
import app.databinding.BaseSingleFieldBinding;
import app.databinding.CollapsingToolbarBinding;
import app.databinding.TabViewPagerBinding;
import app.model.Ledger;
import app.base.FragmentNavigation;
import app.products.ProductsPagerAdapter;
import app.remote.LedgerManager;
import app.tour.TourSettings;

import kotlin.jvm.internal.Intrinsics;

import ledger.LedgerManageFragment;

import ledger2.LedgerPeriodFragment;

public final class LedgerObserver implements Observer, Toolbar.OnMenuItemClickListener {

    public final LedgerFragment fragment;

    public LedgerObserver(LedgerFragment ledgerFragment, int i) {
        this.fragment = ledgerFragment;
    }

    @Override
    public void onChanged(Object obj) {
        LedgerFragment this$0 = this.fragment;
        List<? extends Ledger> it = (List<? extends Ledger>) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // This runs on every change, before any branch is chosen. It uses the same "type_ledger"
        // key that the help menu item passes to launchTour.
        TourSettings.Companion.showIfFirstTime(this$0.getContext(), "type_ledger", true);
        // The disabled check comes first, so ledger data is ignored entirely while ledgers are
        // turned off.
        if (!LedgerManager.INSTANCE.getLedgerEnabled()) {
            this$0.getSharedViewModel().visible.postValue(Boolean.FALSE);
            this$0.setupMenu();
            LayoutInflater layoutInflater = this$0.getLayoutInflater();
            CollapsingToolbarBinding collapsingToolbarBinding = this$0.binding;
            // An unset binding throws here, so this observer must only fire after the fragment's
            // binding is assigned. The same check repeats in each branch.
            if (collapsingToolbarBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            FrameLayout frameLayout = collapsingToolbarBinding.contentFrame;

            // With attachToParent false, contentFrame only supplies layout parameters. The view is
            // placed by setContent below and is not added twice.
            BaseButtonBinding baseButtonBinding = (BaseButtonBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.view_ledger_disabled, frameLayout, false, null);
            Intrinsics.checkNotNullExpressionValue(baseButtonBinding, "inflate(layoutInflater, …ing.viewContainer, false)");
            View root = baseButtonBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
            this$0.setContent(root);
            baseButtonBinding.button.setOnClickListener(new OpenHelpScreenAction(this$0));
            return;
        }
        if (!this$0.getLedgerViewModel().getLedgers().isEmpty()) {
            // The visible flag follows hasBackButton here. postValue delivers it later on the main
            // thread, not at once.
            this$0.getSharedViewModel().visible.postValue(Boolean.valueOf(this$0.hasBackButton));
            this$0.setupMenu();

            LayoutInflater layoutInflater2 = this$0.getLayoutInflater();
            CollapsingToolbarBinding collapsingToolbarBinding2 = this$0.binding;
            if (collapsingToolbarBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            FrameLayout frameLayout2 = collapsingToolbarBinding2.contentFrame;
            TabViewPagerBinding tabViewPagerBinding = (TabViewPagerBinding) ViewDataBinding.inflateInternal(layoutInflater2, R.layout.view_ledger, frameLayout2, false, null);
            Intrinsics.checkNotNullExpressionValue(tabViewPagerBinding, "inflate(layoutInflater, …ing.viewContainer, false)");
            View root2 = tabViewPagerBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root2, "binding.root");
            this$0.setContent(root2);
            // Using the child fragment manager makes the pager's pages children of this fragment,
            // so they follow its lifecycle.
            FragmentManager supportFragmentManager = this$0.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "childFragmentManager");
            // A new adapter is built on every change, so the previous pager pages are replaced
            // rather than updated.
            ProductsPagerAdapter productsPagerAdapter = new ProductsPagerAdapter(supportFragmentManager);
            tabViewPagerBinding.viewPager.setAdapter(productsPagerAdapter);
            // This creates one tab per adapter page and repopulates the tabs when the adapter
            // reports a change, such as the notifyDataSetChanged call below.
            tabViewPagerBinding.tabLayout.setupWithViewPager(tabViewPagerBinding.viewPager);
            List<Ledger> updatedledgers = (List<Ledger>) this$0.getLedgerViewModel().getLedgers();
            Intrinsics.checkNotNullParameter(updatedledgers, "updatedledgers");
            // Clear then add replaces the tab list instead of appending to the old one, then the
            // adapter is told the data changed. A type-1 adapter holds ledgers in its categories
            // list (its pages cast each entry to Ledger).
            productsPagerAdapter.getCategories().clear();
            ((List) productsPagerAdapter.getCategories()).addAll(updatedledgers);
            productsPagerAdapter.notifyDataSetChanged();
            // In back-button mode the first ledger opens at once. For example, ledgers with ids
            // [7, 9] post a LedgerPeriodFragment whose "ledger_id" argument is 7.
            if (this$0.hasBackButton && (!this$0.getLedgerViewModel().getLedgers().isEmpty())) {
                int ledgerId = ((Ledger) this$0.getLedgerViewModel().getLedgers().get(0)).getId();
                MutableLiveData navigation = this$0.getSharedViewModel().navigationEvent;
                Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("ledger_id", ledgerId));
                Fragment fragment = new LedgerPeriodFragment();
                fragment.setArguments(bundle);
                navigation.postValue(new FragmentNavigation(fragment, false));
            }
        } else {
            // Unlike the other two branches, this one posts nothing to the visible flag, so the
            // flag keeps its previous value.
            this$0.setupMenu();
            LayoutInflater layoutInflater3 = this$0.getLayoutInflater();
            CollapsingToolbarBinding collapsingToolbarBinding3 = this$0.binding;
            if (collapsingToolbarBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            FrameLayout frameLayout3 = collapsingToolbarBinding3.contentFrame;
            BaseSingleFieldBinding baseSingleFieldBinding = (BaseSingleFieldBinding) ViewDataBinding.inflateInternal(layoutInflater3, R.layout.view_ledger_empty, frameLayout3, false, null);
            Intrinsics.checkNotNullExpressionValue(baseSingleFieldBinding, "inflate(layoutInflater, …ing.viewContainer, false)");
            View root3 = baseSingleFieldBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root3, "binding.root");
            this$0.setContent(root3);
            baseSingleFieldBinding.innerBinding.setClickListener(new OpenLedgerClickListener(this$0));
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        LedgerFragment this$0 = this.fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The item id is compared against R.id.action_help and then R.id.action_manage. No other
        // id triggers an action.
        int itemId = menuItem.getItemId();
        int helpItemId = R.id.action_help;
        if (itemId == helpItemId) {
            TourSettings.Companion.launchTour(this$0.getContext(), "type_ledger", true);
        } else if (itemId == R.id.action_manage) {
            // Both flags are the inverse of this fragment's hasBackButton. For example,
            // hasBackButton true gives the manage screen "hasBackButton" = false and posts the
            // navigation with false.
            boolean show = !this$0.hasBackButton;
            MutableLiveData navigation = this$0.getSharedViewModel().navigationEvent;
            boolean z = !this$0.hasBackButton;
            Bundle bundle = new Bundle();
            bundle.putBoolean("hasBackButton", z);
            Fragment fragment = new LedgerManageFragment();
            fragment.setArguments(bundle);
            navigation.postValue(new FragmentNavigation(fragment, show));
        }
        // Returning true marks every menu click as handled, including ids neither branch matched.
        return true;
    }
}
