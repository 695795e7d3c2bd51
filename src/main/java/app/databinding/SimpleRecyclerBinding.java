/*
 * Binds a layout holding only a RecyclerView inside a root LinearLayout. It has no binding
 * expressions, so executeBindings only clears the single dirty bit set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.R;

public class SimpleRecyclerBinding extends RecyclerContainerBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The list view fills slot 1; slot 0 is the root.
        VIEW_IDS.put(R.id.recycler_view, 1);
    }

    public long dirtyFlags;

    public SimpleRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots and no includes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private SimpleRecyclerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields, so onFieldChange is never given an object to watch.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
            // One bit is enough to mark the first pass as pending.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        return false;
    }
}
