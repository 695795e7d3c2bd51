/*
 * Binds a layout whose only mapped view is a frame container and which has no variables or
 * observed fields, so each binding pass only resets the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;

public class FrameBinding2 extends FrameContentBinding {

    /**
     * Starts as -1 with every bit set and is replaced with 0x1 by invalidateAll in the
     * constructor; any nonzero value means a pass is pending.
     */
    public long dirtyFlags = -1;

    public FrameBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) mapBindings(bindingComponent, root, 1, null, null)[0]
        );
        this.container.setTag(null);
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
