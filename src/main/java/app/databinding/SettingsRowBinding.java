/*
 * Connects a settings row layout to its binding base class, and binds no expressions. Eight views
 * are collected and handed to the superclass, and the dirty-flag cycle only sets and clears one
 * bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.RaboSwitchButton;

public class SettingsRowBinding extends SwitchButtonBinding {

    /**
     * Ids fill slots 1 to 7. Slot 0 is the root LinearLayout, which is why the array size below is
     * 8.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_icon, 1);
        sViewsWithIds.put(com.karumi.dexter.R.id.title, 2);
        sViewsWithIds.put(R.id.sub_title, 3);
        sViewsWithIds.put(R.id.value, 4);
        sViewsWithIds.put(R.id.arrow, 5);
        sViewsWithIds.put(R.id.check, 6);
        sViewsWithIds.put(R.id.toggle, 7);
    }

    public long dirtyFlags = -1;

    public SettingsRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private SettingsRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order differs from slot order: the arrow (5) and check (6) images come
        // first, then the icon (1), root (0), subtitle (3), title (2), toggle (7) and value (4).
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[6]
            , (ImageView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[3]
            , (TextView) bindings[2], (RaboSwitchButton) bindings[7], (TextView) bindings[4]);
        this.rowLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass; hasPendingBindings stays true until executeBindings clears the
        // bit.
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
