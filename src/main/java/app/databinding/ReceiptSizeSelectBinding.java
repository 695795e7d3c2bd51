/*
 * Binds a row of three rabo_button_select includes used to pick a receipt size. invalidateAll()
 * sets bit 0x8 and invalidates all three includes. The next executeBindings() then gives them the
 * two-, three- and four-inch subtitles in that order and runs each include's own bindings. A
 * change in an include sets bit 0x1, 0x2 or 0x4 through onFieldChange(); these bits only make the
 * binding pending and update no view. Pending work counts this binding's flags and all three
 * includes.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;

public class ReceiptSizeSelectBinding extends TriplePinBinding {

    /**
     * Four slots: the root LinearLayout in 0 and the three includes in 1, 2 and 3; no views are
     * looked up by id.
     */
    public static final IncludedLayouts INCLUDED_LAYOUTS;

    static {
        INCLUDED_LAYOUTS = new IncludedLayouts(4);
        ReceiptSizeSelectBinding.INCLUDED_LAYOUTS.setIncludes(0, new String[] { "rabo_button_select", "rabo_button_select", "rabo_button_select" }, new int[] { 1, 2, 3 }, new int[] { R.layout.rabo_button_select, R.layout.rabo_button_select, R.layout.rabo_button_select });
    }

    public long dirtyFlags;


    public ReceiptSizeSelectBinding(final DataBindingComponent component, final View view) {
        this(component, view, mapBindings(component, view, 4, ReceiptSizeSelectBinding.INCLUDED_LAYOUTS, null));
    }

    // Builds the binding from the views mapped once by the public constructor.
    private ReceiptSizeSelectBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // 3 observed fields, the three button bindings, watched as ids 0, 1 and 2 in onFieldChange().
        super(component, view, 3, (RaboButtonSelectBinding) bindings[1], (RaboButtonSelectBinding) bindings[2], (RaboButtonSelectBinding) bindings[3]);
        this.dirtyFlags = -1L;
        if (this.firstPin != null) {
            this.firstPin.mContainingBinding = this;
        }
        if (this.secondPin != null) {
            this.secondPin.mContainingBinding = this;
        }
        if (this.thirdPin != null) {
            this.thirdPin.mContainingBinding = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Subtitles are set only on a full rebind, so a later change inside one include does not
        // reapply them.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            this.firstPin.setSubtitle(this.mRoot.getResources().getString(R.string.receipt_size_two_inch));
            this.secondPin.setSubtitle(this.mRoot.getResources().getString(R.string.receipt_size_three_inch));
            this.thirdPin.setSubtitle(this.mRoot.getResources().getString(R.string.receipt_size_four_inch));
        }
        // Each include's pending bindings run on every pass, even without bits of this binding's
        // own.
        executeBindingsOn(this.firstPin);
        executeBindingsOn(this.secondPin);
        executeBindingsOn(this.thirdPin);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.firstPin.hasPendingBindings()) {
            return true;
        }
        if (this.secondPin.hasPendingBindings()) {
            return true;
        }
        if (this.thirdPin.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.firstPin.invalidateAll();
        this.secondPin.invalidateAll();
        this.thirdPin.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Local field ids follow the order of the includes given to the superclass: 0 is firstPin,
        // 1 is secondPin and 2 is thirdPin.
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                return this.onThirdPinChange((RaboButtonSelectBinding) o, n2);
            }
            case 1: {
                return this.onSecondPinChange((RaboButtonSelectBinding) o, n2);
            }
            case 0: {
                return this.onFirstPinChange((RaboButtonSelectBinding) o, n2);
            }
        }
    }
    private boolean onFirstPinChange(final RaboButtonSelectBinding t, final int n) {
        // Only id 0, the id for all properties, counts; a true result makes the base class
        // schedule a rebind.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onSecondPinChange(final RaboButtonSelectBinding t, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onThirdPinChange(final RaboButtonSelectBinding t, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
}
