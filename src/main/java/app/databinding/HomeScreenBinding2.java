/*
 * Binds the home screen: tabs, a swipe-refresh view pager, a collapsing toolbar with a search bar,
 * a loading indicator, an info panel with a button, and an included rabo_button. The only value it
 * binds is the save string on that included button, applied when invalidateAll() has set bit 0x2.
 * Each pass then runs the button's own bindings. Pending work counts both this binding's flags and
 * the button's.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.SearchBar;
import com.mividex.pinbox.mpos.ui.custom_views.category_tabs.CategoryTabsView;

public class HomeScreenBinding2 extends HomeScreenBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        // Twelve slots: 0 is the root LinearLayout, 1 is the include, and 2 to 11 are views found
        // through VIEW_IDS.
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        VIEW_IDS = new SparseIntArray();

        // Slot 1 holds the included rabo_button binding used as categoryButton.
        includedLayouts.setIncludes(0, new String[] { "rabo_button" }, new int[] { 1 }, new int[] { R.layout.rabo_button });
        VIEW_IDS.put(R.id.tabs, 2);
        VIEW_IDS.put(R.id.info_delete_stock_layout, 3);
        VIEW_IDS.put(R.id.btn_understood, 4);
        VIEW_IDS.put(R.id.swipe_refresh, 5);
        VIEW_IDS.put(R.id.view_pager, 6);
        VIEW_IDS.put(R.id.app_bar_layout, 7);
        VIEW_IDS.put(R.id.collapse_toolbar, 8);
        VIEW_IDS.put(R.id.toolbar, 9);
        // The search bar's id is taken from the com.karumi.dexter R class rather than the app's
        // own R.
        VIEW_IDS.put(com.karumi.dexter.R.id.search_bar, 10);
        VIEW_IDS.put(R.id.loading_indicator, 11);
    }

    public HomeScreenBinding2(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, includedLayouts, VIEW_IDS));
    }

    // Builds the binding from the views mapped once by the public constructor.
    private HomeScreenBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // 1 observed field, the included button binding, watched as id 0 in onFieldChange().
        super(component, root, 1, (AppBarLayout) bindings[7], (RaboButtonBinding) bindings[1], (TextView) bindings[4], (CollapsingToolbarLayout) bindings[8], (LinearLayout) bindings[3], (ProgressBar) bindings[11], (SearchBar) bindings[10], (SwipeRefreshLayout) bindings[5], (CategoryTabsView) bindings[2], (Toolbar) bindings[9],  (ViewPager) bindings[6]);
        this.dirtyFlags = -1L;
        // Links the include to this binding, so the button's changes come back through
        // onFieldChange().
        if (this.categoryButton != null) {
            this.categoryButton.mContainingBinding = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only the full-rebind bit applies the string; bit 0x1 from a button change never does.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            ViewTextBinder.bindStringResource(this.mRoot, R.string.save, this.categoryButton);
        }
        // Runs the button's pending bindings on every pass.
        executeBindingsOn(this.categoryButton);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.categoryButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-rebind bit that executeBindings() tests, and the button is invalidated
            // as well.
            this.dirtyFlags = 2L;
        }
        this.categoryButton.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onTabsHeaderChange((RaboButtonBinding) o, n2);
            }
        }
    }

    private boolean onTabsHeaderChange(final RaboButtonBinding t, final int n) {
        // Only id 0, the id for all properties, marks a change; a true result makes the base class
        // schedule a rebind.
        if (n == 0) {
            synchronized (this) {
                // Bit 0x1 marks a button change; executeBindings() reads no bindings for it.
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

}
