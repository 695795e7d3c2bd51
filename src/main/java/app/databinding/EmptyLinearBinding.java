/*
 * Binds a layout that has no bound expressions: the constructor clears the template view's tag,
 * registers the binding on the root and marks it dirty, and executeBindings only clears that flag.
 * hasPendingBindings reports true from construction until the first executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;

public class EmptyLinearBinding extends BaseLinearBinding {

    public long mDirtyFlags = -1L;

    public EmptyLinearBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0
        , (LinearLayout) mapBindings(bindingComponent, root, 1, null, null)[0]
        );
        this.template.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only state this binding keeps; any non-zero value counts as
                // pending.
                mDirtyFlags = 1L;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
