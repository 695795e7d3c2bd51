/*
 * Binds a keypad screen whose root layout includes a cash register layout as a nested binding. The
 * constructor links the nested binding so it is rebound with this one, and invalidateAll marks
 * both as dirty. On a full rebind, executeBindings pushes fixed values into the nested binding,
 * and on every pass it then flushes the nested binding's own pending work.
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

public class PaymentKeypadBinding extends ImageRowBinding {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root layout in slot 0 includes the register layout as slot 1, and the
        // views found by id fill slots 2 to 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"rabo_key_pad_register"},
            new int[] {1},
            new int[] { R.layout.rabo_key_pad_register});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.price_change_display, 2);
        sViewsWithIds.put(R.id.txt_amount, 3);
        sViewsWithIds.put(R.id.btn_remove, 4);
    }

    public long dirtyFlags = -1;

    public PaymentKeypadBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PaymentKeypadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the included binding, which reaches onFieldChange as
        // field 0. Slot 4 is the remove button, slot 2 the price display and slot 3 the amount
        // text.
        super(bindingComponent, root, 1, (ImageView) bindings[4], (LinearLayout) bindings[0]
            , (app.databinding.CashRegisterBinding3) bindings[1]
        , (LinearLayout) bindings[2]
        , (TextView) bindings[3]
        );
        this.rowLayout.setTag(null);
        ViewDataBinding binding = this.imageStrip;
        if (binding != null) {
            // Registers the included binding as a child of this one, so that its changes are
            // reported back here.
            setContainedBinding(binding);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Bit 0x2 is only set by invalidateAll, so the CHANGE mode and the loading state are
            // pushed only on a full rebind.
            this.imageStrip.setCashRegister(com.mividex.pinbox.mpos.ui.cash_register.CashRegisterMode.CHANGE);
            this.imageStrip.setLoading(true);
        }
        // Runs on every pass, even when only bit 0x1 was dirty, so changes inside the included
        // binding are applied at once.
        this.imageStrip.executePendingBindings();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        imageStrip.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too, since executeBindings
        // flushes it.
        if (imageStrip.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeImageStrip((app.databinding.CashRegisterBinding3) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageStrip(app.databinding.CashRegisterBinding3 ImageStrip, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks this binding dirty, so the next pass flushes the included binding.
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
