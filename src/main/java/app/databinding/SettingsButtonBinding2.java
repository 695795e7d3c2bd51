/*
 * Concrete binding for a settings button inside a relative layout. It evaluates no expressions, so
 * executeBindings only clears the dirty flag, and the button setters store their values without
 * marking anything dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.RaboButton;

public class SettingsButtonBinding2 extends BaseButtonBinding {
    public static final SparseIntArray VIEW_IDS;
    static {
        // mapBindings fills two slots: 0 is the root container and 1 is the view with id
        // btn_settings.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.btn_settings, 1);
    }

    public long dirtyFlags = -1;

    public SettingsButtonBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private SettingsButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (RaboButton) bindings[1], (RelativeLayout) bindings[0]
        );
        // Clears the tag mapBindings used to find the root, then tags the root with this binding
        // so it can be looked up from the view.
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
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    // This layout binds none of the button variables; they are only kept.
    @Override
    public void setActive(boolean active) {
        // None of these setters calls requestRebind, since executeBindings uses none of the stored
        // values.
        this.isActive = active;
    }

    @Override
    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    /**
     * The index is neither stored nor bound.
     */
    @Override
    public void setIndex(int index) {
    }

    @Override
    public void setState(app.base.ClickListener state) {
        this.state = state;
    }
}
