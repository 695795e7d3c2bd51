/*
 * Concrete binding for the main screen layout: it maps the app bar, category tabs, main layout,
 * search bar and product pager into slots and passes them to the superclass. There are no bound
 * expressions, so executeBindings only clears the dirty flags that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.SearchBar;
import com.mividex.pinbox.mpos.ui.custom_views.category_tabs.CategoryTabsView;

public class MainBinding extends TabsBinding3 {

    // Binding fields
    public long dirtyFlags = -1;
    /**
     * Maps each view id to its slot index for mapBindings; slot 0 is the CoordinatorLayout root.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.main_layout, 1);
        viewIdMap.put(R.id.categories, 2);
        viewIdMap.put(R.id.view_pager_products, 3);
        viewIdMap.put(R.id.app_bar_layout, 4);
        // The search bar id is read from com.karumi.dexter.R rather than from the app's R class.
        viewIdMap.put(com.karumi.dexter.R.id.search_bar, 5);
    }

    public MainBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, viewIdMap));
    }

    private MainBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {

        // The superclass expects the app bar, tabs, main layout, search bar and pager in that
        // order, so the slot indices run 4, 2, 1, 5, 3 rather than following the map order.
        super(bindingComponent, view, 0, (AppBarLayout) bindings[4]
                , (CategoryTabsView) bindings[2]
                , (LinearLayout) bindings[1]
                , (SearchBar) bindings[5]
                , (ViewPager) bindings[3]);

        ((CoordinatorLayout) bindings[0]).setTag(null);

        view.setTag(R.id.dataBinding, this);

        // Marks the binding as pending so that executeBindings runs before the first frame.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can mark this binding dirty.
        return false;
    }
}
