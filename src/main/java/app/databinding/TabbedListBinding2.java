/*
 * Concrete binding for a screen with a toolbar, button tabs, and a container holding a content
 * layout with a recycler view and a message text. No expressions are bound: invalidateAll sets bit
 * 0x1 and executeBindings clears it, so hasPendingBindings is true only between the two.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.button_tabs.ButtonTabsView;

public class TabbedListBinding2 extends TabsListBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 come from this map and slot 0 is the root LinearLayout. Slots 3 and 4 use
        // ids from another package's R class, so the layout's views must carry exactly those ids
        // to be placed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(com.karumi.dexter.R.id.container, 3);
        sViewsWithIds.put(com.karumi.dexter.R.id.content, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.txt_message, 6);
    }
    public long mDirtyFlags = -1L;

    public TabbedListBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills seven slots: the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private TabbedListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[3], (LinearLayout) bindings[4], (RecyclerView) bindings[5], (ButtonTabsView) bindings[2], (Toolbar) bindings[1], (TextView) bindings[6]
        );
        // initialize components
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
