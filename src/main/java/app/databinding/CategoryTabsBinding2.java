/*
 * Binds a layout that holds a toolbar, a CategoryTabsView and a ViewPager and has no bound
 * variables, so its binding work is only the bookkeeping of one dirty bit. The public constructor
 * finds the views through viewIdMap. The private constructor hands them to CategoryTabsBinding,
 * tags the root and schedules a first bind. executeBindings then only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.category_tabs.CategoryTabsView;

public class CategoryTabsBinding2 extends CategoryTabsBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root
     * LinearLayout, which has no id entry here.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.tabs, 2);
        viewIdMap.put(R.id.view_pager, 3);
    }

    public CategoryTabsBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the slot count: the root plus the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private CategoryTabsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CategoryTabsView) bindings[2]
            , (Toolbar) bindings[1]
            , (ViewPager) bindings[3]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default:
            return false;
        }
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // pending change bits; all set until the first bind
    public long dirtyFlags = 0xffffffffffffffffL;
}
