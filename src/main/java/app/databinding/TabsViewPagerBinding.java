/*
 * Binds a LinearLayout root holding category tabs, a feature highlight card and a ViewPager, and
 * hands the three views to the superclass. The public constructor maps the tree into four slots
 * through sViewsWithIds. The private constructor casts them and registers this binding on the root
 * view. No variables are bound, so executeBindings only clears the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.FeatureHighlightCard;
import com.mividex.pinbox.mpos.ui.custom_views.category_tabs.CategoryTabsView;

public class TabsViewPagerBinding extends FeatureTabsBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Zero means nothing is pending; invalidateAll sets it to 1.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.tabs, 1);
        sViewsWithIds.put(R.id.stock_highlight, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    public TabsViewPagerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private TabsViewPagerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passed as highlight card (slot 2), tabs (slot 1) and view pager (slot 3), matching the
        // superclass parameter order rather than slot numbers.
        super(bindingComponent, view, 0, (FeatureHighlightCard) bindings[2], (CategoryTabsView) bindings[1], (ViewPager) bindings[3]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
