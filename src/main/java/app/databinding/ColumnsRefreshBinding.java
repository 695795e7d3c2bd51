/*
 * Concrete binding for a swipe-to-refresh layout that contains a scroll view and two column
 * layouts. It has no variables or expressions, so its dirty mask only records whether the first
 * pass is still pending. The constructor maps four slots, hands them to SwipeRefreshBinding and
 * calls invalidateAll; after that, executeBindings just clears the mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mividex.pinbox.mpos.R;

public class ColumnsRefreshBinding extends SwipeRefreshBinding {

    public long dirtyFlags = -1L;

    public ColumnsRefreshBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the refresh layout is in slot 0, and the scroll view and the two columns
        // fill slots 1 to 3 through VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private ColumnsRefreshBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable local fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2],
                (LinearLayout) bindings[3],
                (NestedScrollView) bindings[1],
                (SwipeRefreshLayout) bindings[0]);
        refreshLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind, so a pass only clears the mask, after which hasPendingBindings
        // returns false.
        synchronized (this) {
            dirtyFlags = 0;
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
            // Only whether the mask is nonzero is ever tested, so this value just marks a pass as
            // pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.scroll_view, 1);
        VIEW_IDS.put(R.id.column_first, 2);
        VIEW_IDS.put(R.id.column_second, 3);
    }
}
