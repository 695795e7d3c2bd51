/*
 * Binds a layout whose root is a single TextView, which mapBindings collects as slot 0 and the
 * constructor passes to the superclass. No expressions are bound, so executeBindings only clears
 * the dirty bit.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class TextViewBinding extends ImageBinding {

    public long dirtyFlags = -1;

    public TextViewBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for exactly one slot, and only slot 0, the root TextView, is used.
        super(bindingComponent, root, 0, (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0], 1);
        this.view.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the single dirty bit and schedules the first pass, so hasPendingBindings reports
        // true until then.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
