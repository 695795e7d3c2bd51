/*
 * Concrete binding for a layout that is a single RadioButton with no expressions. The constructor
 * maps one slot, passes it up as the radio button and runs invalidateAll, and executeBindings only
 * clears the pending mask.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class RadioButtonBinding2 extends RadioButtonBinding {

    public long dirtyFlags = -1L;

    public RadioButtonBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings with one slot and no include or id map places the root in slot 0, which is
        // cast to RadioButton.
        super(bindingComponent, root, 0, (RadioButton) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        radioButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind, so a pass just clears the mask.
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

}
