/*
 * Binds a toolbar, a tab layout and a view pager inside a linear root, with no variables or
 * observed fields. Views are found by id into four slots and passed to the superclass; the root's
 * tag is cleared and the binding is attached to the root view. dirtyFlags is the only state:
 * invalidateAll sets it to 0x1 and requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mividex.pinbox.mpos.R;

public class TabsBinding extends TabbedLayoutBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    public long dirtyFlags = -1;

    public TabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // The views are mapped once and handed to the superclass.
    private TabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches the superclass parameters, not the slots: tab layout 2, toolbar 1, view
        // pager 3.
        super(bindingComponent, root, 0
                , (TabLayout) bindings[2]
                , (Toolbar) bindings[1]
                , (ViewPager) bindings[3]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
            // Plain assignment is enough because this binding uses a single dirty bit.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
