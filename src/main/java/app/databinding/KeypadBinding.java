/*
 * Holds view references for a keypad layout that has no bound variables. The constructor maps
 * eight views, seven of them found by id through keypadViewIds, and passes them all to the
 * superclass. executeBindings() has no views to write and only clears the dirty bits, so
 * invalidateAll() and executeBindings() just switch hasPendingBindings() on and off.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class KeypadBinding extends FrameLayoutBinding {

    public static final SparseIntArray keypadViewIds;

    public long dirtyFlags = -1;

    static {
        // Maps resource ids to slot indexes for views found by id; slot 0 is not in this table.
        // Two of the ids come from another package's R class.
        keypadViewIds = new SparseIntArray();
        keypadViewIds.put(R.id.btn_keypad, 1);
        keypadViewIds.put(com.karumi.dexter.R.id.container, 2);
        keypadViewIds.put(com.karumi.dexter.R.id.outline, 3);
        keypadViewIds.put(R.id.btn_min, 4);
        keypadViewIds.put(R.id.etxt_value, 5);
        keypadViewIds.put(R.id.btn_plus, 6);
        keypadViewIds.put(R.id.btn_value, 7);
    }

    public KeypadBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, keypadViewIds));
    }

    private KeypadBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The views are passed in the superclass parameter order, which takes slots 1, 4, 6, 7, 2,
        // 0, 5 and 3.
        super(component, root, 0, (ImageView) bindings[1], (ImageView) bindings[4], (ImageView) bindings[6], (FrameLayout) bindings[7], (RelativeLayout) bindings[2], (LinearLayout) bindings[0], (EditText) bindings[5], (ImageView) bindings[3]);
        this.buttonRow.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound here, so clearing the bits is the whole pass; afterwards
            // hasPendingBindings() returns false.
            dirtyFlags = 0x0L;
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
            // 0x1 is the only bit used; it replaces the initial -1 when the constructor calls
            // this.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object item, int fieldId) {
        // No local fields were declared, so there is no change to react to.
        return false;
    }
}
