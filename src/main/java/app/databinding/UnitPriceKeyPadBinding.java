/*
 * Binds a unit-price entry layout made of a content frame, a unit-price display and a key pad,
 * with no bound expressions. mapBindings fills a four-slot array through sViewsWithIds, with the
 * root linear layout in slot 0. The private constructor passes slot 1 as the frame, slot 2 as the
 * display and slot 3 as the key pad to the superclass. The single dirty bit lets construction and
 * invalidateAll report pending bindings until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.key_pad.RaboKeyPad;
import com.mividex.pinbox.mpos.ui.custom_views.key_pad.displays.unit_price.UnitPriceDisplay;

public class UnitPriceKeyPadBinding extends KeyPadBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.karumi.dexter.R.id.content, 1);
        sViewsWithIds.put(R.id.display, 2);
        sViewsWithIds.put(R.id.key_pad, 3);
    }

    public long mDirtyFlags = -1L;

    public UnitPriceKeyPadBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three mapped ids, so this count must change with
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private UnitPriceKeyPadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass parameters: frame, display, key pad.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (UnitPriceDisplay) bindings[2]
            , (RaboKeyPad) bindings[3]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
