/*
 * Binds the main list screen. It maps thirteen views by id and includes a view_filter_bar layout,
 * whose binding is stored as badge. Invalidation, pending checks and binding passes are all
 * forwarded to that included binding. onFieldChange treats local field 0 as the filter bar: when
 * the filter bar reports a change of its field 0, bit 0x1 is set and a rebind follows.
 * executeBindings sets nothing on this binding's own views and only flushes the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.SearchBar;

public class MainScreenBinding extends ListScreenBinding  {

    /**
     * Fifteen slots: the root at 0, the included filter bar at 1 and the mapped views at 2 to 14;
     * setIncludes registers the include under the root, index 0.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(15);
    public static final SparseIntArray viewIdMap;
    static {
        INCLUDES.setIncludes(0
            , new String[] {"view_filter_bar"}
            , new int[] {1}
            , new int[] {R.layout.view_filter_bar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.coordinator_layout, 2);
        viewIdMap.put(com.karumi.dexter.R.id.container, 3);
        viewIdMap.put(R.id.txt_limited_mode, 4);
        viewIdMap.put(com.karumi.dexter.R.id.content, 5);
        viewIdMap.put(R.id.view_pager, 6);
        viewIdMap.put(R.id.search_content, 7);
        viewIdMap.put(R.id.loading_indicator, 8);
        viewIdMap.put(R.id.search_description, 9);
        viewIdMap.put(R.id.search_recycler_view, 10);
        viewIdMap.put(R.id.app_bar_layout, 11);
        viewIdMap.put(R.id.toolbar, 12);
        viewIdMap.put(R.id.search_transaction, 13);
        viewIdMap.put(R.id.tab_layout, 14);
    }

    public MainScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDES, viewIdMap));
    }

    private MainScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of watched local fields, which onFieldChange handles as case 0.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[11]
            , (FrameLayout) bindings[3]
            , (LinearLayout) bindings[5]
            , (CoordinatorLayout) bindings[2]
            , (ProductFooterBase) bindings[1]
            , (ProgressBar) bindings[8]
            , (LinearLayout) bindings[7]
            , (TextView) bindings[9]
            , (RecyclerView) bindings[10]
            , (SearchBar) bindings[13]
            , (TabLayout) bindings[14]
            , (Toolbar) bindings[12]
            , (TextView) bindings[4]
            , (ViewPager) bindings[6]
            );
        // With mContainingBinding set, a rebind requested by the included binding is routed
        // through this binding.
        if (this.badge != null) {
            this.badge.mContainingBinding = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full rebind here also rebinds the filter
        // bar.
        badge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the filter bar counts as pending here, even when this binding's own
        // flags are zero.
        if (badge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFilterBar((ProductFooterBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFilterBar(ProductFooterBase FilterBar, int fieldId) {
        // Only field 0 of the included binding marks this binding dirty; any other field id
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs the filter bar's pending bindings at once, as part of this pass.
        executeBindingsOn(badge);
    }
    // bit 0x1: filter bar changed, bit 0x2: full rebind
    public long dirtyFlags = 0xffffffffffffffffL;
}
