/*
 * Binds a layout with no variables around a RecyclerView with id recycler_view, passed to the
 * superclass from slot 1. executeBindings only clears dirtyFlags, and the single bit set by
 * invalidateAll is what hasPendingBindings reports until that pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.R;

public class RecyclerViewBinding extends RecyclerBinding3 {

    /**
     * recycler_view maps to slot 1 of two; slot 0 is the outer LinearLayout, whose tag is cleared
     * in the constructor.
     */
    public final static SparseIntArray VIEWS_BY_ID;
    static {
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(R.id.recycler_view, 1);
    }

    public long dirtyFlags = -1L;

    public RecyclerViewBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEWS_BY_ID));
    }

    private RecyclerViewBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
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

    /**
     * Sets 0x1 and schedules a rebind; with no bound values, the only effect is the pending state.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
