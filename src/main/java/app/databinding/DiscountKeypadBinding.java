/*
 * Concrete binding for a discount entry screen with a toolbar, radio tabs for total or unit, a
 * pager, a discount display and a keypad. It binds no expressions, so the flag word only tracks
 * whether a rebind is pending, and each pass clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.key_pad.CustomKeypad;
import com.mividex.pinbox.mpos.ui.custom_views.key_pad.displays.discount.DiscountDisplay;

public class DiscountKeypadBinding extends KeypadPagerBinding {

    /**
     * Each view id maps to its slot in the mapBindings array; slot 0 is left for the root
     * LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.rbtn_total, 3);
        sViewsWithIds.put(R.id.rbtn_unit, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.display, 6);
        sViewsWithIds.put(R.id.key_pad, 7);
    }
    public long mDirtyFlags = -1L;

    public DiscountKeypadBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 8 slots: the root plus one slot for each id in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private DiscountKeypadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (DiscountDisplay) bindings[6], (CustomKeypad) bindings[7], (RadioButton) bindings[3], (RadioButton) bindings[4], (RadioGroup) bindings[2], (Toolbar) bindings[1], (ViewPager) bindings[5]
        );
        // initialize components
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flags to 0x1 and requests a rebind, so hasPendingBindings reports true until
        // the first pass runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no bound expressions, the pass only has to mark the binding as up to date.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
