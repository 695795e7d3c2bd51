/*
 * Binds fragment_settings_sites, a layout with no variables or id'd views. The dirty flags only
 * signal that a pass is due, and executeBindings clears them without touching any view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

/**
 * Binding of the fragment_settings_sites layout. The layout binds no variables, so one dirty bit (1) only marks the
 * initial pass.
 */
public class FragmentSettingsSitesBinding extends ViewDataBinding {

    public long mDirtyFlags = -1L;

    public FragmentSettingsSitesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Maps just the root slot; the array is not needed because no view is exposed.
        ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null);
        root.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding finds it.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static FragmentSettingsSitesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_settings_sites, root, attachToRoot);
    }

    public static FragmentSettingsSitesBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_settings_sites, null, false);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is no expression to evaluate, so clearing the flags is the whole pass.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true until executeBindings has run after construction or invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; it means a pass is due.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so this always returns false and never causes a
        // rebind.
        return false;
    }
}
