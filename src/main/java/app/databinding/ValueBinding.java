/*
 * Concrete binding for a layout whose root LinearLayout contains a value text view found by id. No
 * expressions are bound, so executeBindings only clears the dirty flags; invalidateAll sets them
 * to 0x1 and schedules that pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;

public class ValueBinding extends LabelHostBinding  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // The value view takes slot 1 of the two-slot bindings array; slot 0 is the root.
        VIEW_IDS.put(R.id.value, 1);
    }
    public long mDirtyFlags = -1L;

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    public ValueBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private ValueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to the superclass as its layout and slot 1 as its text view.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (TextView) bindings[1]
                );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

}
