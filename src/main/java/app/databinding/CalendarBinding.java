/*
 * Concrete binding for a layout with next and previous month buttons, a month label, a view pager,
 * an app bar and a toolbar, built on MainPagerBinding. The public constructor lets mapBindings
 * fill a seven-slot view array, using viewIdMap to place views by id. The private constructor then
 * casts each slot into the base class fields. No variables are bound, so executeBindings only
 * clears the dirty flags that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.mividex.pinbox.mpos.R;

public class CalendarBinding extends MainPagerBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root
     * CoordinatorLayout, so these ids start at 1.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.btn_next_month, 1);
        viewIdMap.put(R.id.month_name, 2);
        viewIdMap.put(R.id.btn_prev_month, 3);
        viewIdMap.put(R.id.view_pager, 4);
        viewIdMap.put(R.id.app_bar_layout, 5);
        viewIdMap.put(R.id.toolbar, 6);
    }

    public long dirtyFlags = -1L;

    public CalendarBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six ids in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private CalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[6]
                , (androidx.viewpager.widget.ViewPager) bindings[4]
        );
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets a flag and requests a rebind, so hasPendingBindings reports true until the first
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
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
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
}
