/*
 * Concrete binding for a screen with a Toolbar and a RecyclerView inside a LinearLayout root. It
 * has no variables or expressions. The constructor maps three slots, hands the list and toolbar to
 * RecyclerToolbarBinding2, clears the root's tag and runs invalidateAll; after that,
 * executeBindings only clears the mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.R;

public class ToolbarRecyclerBinding2 extends RecyclerToolbarBinding2 {

    public long dirtyFlags = -1L;

    public ToolbarRecyclerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root LinearLayout is in slot 0, and the toolbar and recycler view are
        // in slots 1 and 2 through VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private ToolbarRecyclerBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The recycler view is passed first and the toolbar second, the reverse of their slot
        // order.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2],
                (Toolbar) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x10 rather than 0x1, but only whether the mask is nonzero is tested, so either
            // value marks a pass as pending.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no change ever requests a rebind.
        return false;
    }

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.recycler_view, 2);
    }

}
