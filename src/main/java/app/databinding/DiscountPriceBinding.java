/*
 * Binds a layout that has no bound variables. The constructor finds seven views by id, hands them
 * to the superclass and tags the root with this binding. mDirtyFlags only records whether a rebind
 * is pending, so executeBindings just clears it and never sets a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class DiscountPriceBinding extends SummaryBinding2 {
    /**
     * Maps each view id to its slot in the array that mapBindings builds; slot 0 is reserved for
     * the root view, so the ids start at 1.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static
    {
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
        sViewsWithIds.put(R.id.txt_price_details, 3);
        sViewsWithIds.put(R.id.container_discount, 4);
        sViewsWithIds.put(R.id.txt_old_price, 5);
        sViewsWithIds.put(R.id.txt_discount, 6);
        sViewsWithIds.put(R.id.txt_price, 7);
    }

    public DiscountPriceBinding(DataBindingComponent bindingComponent, View root) {
        // The size 8 is the root slot plus the seven id slots; no included layouts are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private DiscountPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass's parameter order, not the slot order; for example,
        // container_discount from slot 4 comes first. Any change to the id table must be mirrored
        // in these casts.
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (LinearLayout) bindings[1], (TextView) bindings[6],
                (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag( null);
        root.setTag( R.id.dataBinding, this);
        // Sets bit 0x1 and requests a rebind, so hasPendingBindings stays true until the first
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
