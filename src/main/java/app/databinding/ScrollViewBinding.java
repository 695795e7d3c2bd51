/*
 * Binds a layout whose only mapped view is a ScrollView root, with no bound variables and no
 * id-to-slot table. The dirty flag only marks a pending rebind: invalidateAll sets it and
 * executeBindings clears it.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class ScrollViewBinding extends PlainViewBinding {

    public long mDirtyFlags;

    private ScrollViewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        // Made nonzero first so the binding counts as pending even before invalidateAll sets the
        // flag to 2.
        this.mDirtyFlags = -1L;
        ((ScrollView) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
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
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ScrollViewBinding(DataBindingComponent bindingComponent, View view) {
        // A count of 1 with no includes and no id table gives a one-slot array that holds only the
        // root ScrollView.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }
}
