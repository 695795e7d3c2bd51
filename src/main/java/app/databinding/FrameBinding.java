/*
 * Binds a layout with a single FrameLayout and no variables or observed fields. Building it tags
 * the views; executeBindings has nothing to apply and only clears the dirty flag, and
 * onFieldChange ignores every change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class FrameBinding extends FrameContainerBinding {

    public long mDirtyFlags;

    public FrameBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings is asked for one slot with no includes or id table, so slot 0 is the frame;
        // zero observed local fields are passed.
        super(bindingComponent, root, 0, (FrameLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null)[0], 2);
        this.mDirtyFlags = -1L;
        this.frameContainer.setTag((Object) null);
        root.setTag(R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 makes hasPendingBindings report true until the next executeBindings resets
            // it to 0.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
