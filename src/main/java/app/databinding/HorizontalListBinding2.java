/*
 * Binding for a LinearLayout root that wraps one RecyclerView, with no bound variables. The
 * constructor maps the two views and passes the RecyclerView to the RecyclerBinding7 superclass.
 * One dirty bit is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.R;

public class HorizontalListBinding2 extends app.databinding.RecyclerBinding7 {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The list is the only view found by id, in slot 1.
        sViewsWithIds.put(R.id.horizontal_list, 1);
    }
    // variables
    public long mDirtyFlags = -1L;

    public HorizontalListBinding2(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the list at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private HorizontalListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list comes from slot 1. The trailing 0 is passed through to the superclass
        // constructor.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], 0);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The first rebind then clears the bit.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int flag) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // hasPendingBindings stays true until the next executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
