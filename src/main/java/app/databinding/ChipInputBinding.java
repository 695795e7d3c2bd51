/*
 * Concrete binding for a labelled input row, built on PinEntryBinding. The row has a chips
 * container, an edit field, value and button texts, an optional label and an optional icon button.
 * mapBindings fills nine slots: the root LinearLayout goes at 0 and the ids of viewIdMap at 1 to
 * 8. The private constructor casts the slots in the order the base constructor expects. No
 * variables are bound, so executeBindings only resets the dirty flags set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.mividex.pinbox.mpos.R;

public class ChipInputBinding extends PinEntryBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.txt_label, 1);
        viewIdMap.put(R.id.txt_optional, 2);
        // The container id comes from the imported dexter R class, while the other ids use the
        // app's R.
        viewIdMap.put(com.karumi.dexter.R.id.container, 3);
        viewIdMap.put(R.id.chips_container, 4);
        viewIdMap.put(R.id.etxt_input, 5);
        viewIdMap.put(R.id.txt_value_id, 6);
        viewIdMap.put(R.id.txt_btn_text, 7);
        viewIdMap.put(R.id.btn_optional, 8);
    }
    public long dirtyFlags = -1L;

    public ChipInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private ChipInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[8]
                , (FlexboxLayout) bindings[4]
                , (RelativeLayout) bindings[3]
                , (EditText) bindings[5]
                , (TextView) bindings[7]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the dataBinding tag key.
        root.setTag(R.id.dataBinding, this);
        // Leaves bit 1 set, so hasPendingBindings is true until the first executeBindings clears
        // it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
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
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
}
