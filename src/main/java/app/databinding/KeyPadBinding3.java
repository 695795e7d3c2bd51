/*
 * Binds a numeric key pad layout to a StateListener payment method, a CashRegisterMode and a
 * loading flag, on top of CashRegisterBinding3. Each setter stores its value, marks a dirty bit
 * (0x1 payment method, 0x2 register mode, 0x4 loading, 0x8 full refresh) and asks for a rebind.
 * executeBindings then snapshots and clears the flags and writes only the views whose masks are
 * hit. The ten included key button bindings get their digit, the payment method and an enabled
 * state from here, and they are bound after the parent in the same pass. Clicks on the cancel and
 * confirmation buttons come back through onItemClick and are passed to the payment method.
 */
package app.databinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.PositionClickListener;
import app.viewmodel2.StateListener;
import com.mividex.pinbox.mpos.ui.cash_register.CashRegisterMode;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class KeyPadBinding3 extends CashRegisterBinding3 implements PositionClickListener.Callback {

    /**
     * Seventeen binding slots: slot 0 is the root, slots 1 to 4 are the key rows that include
     * rabo_key_pad_button layouts into slots 7 to 16, and slots 5 and 6 are the cancel and
     * confirmation buttons.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(17);
        INCLUDES.setIncludes(1, 
            new String[] {"rabo_key_pad_button", "rabo_key_pad_button", "rabo_key_pad_button"},
            new int[] {7, 8, 9},
            new int[] {com.mividex.pinbox.mpos.R.layout.rabo_key_pad_button,
                com.mividex.pinbox.mpos.R.layout.rabo_key_pad_button,
                com.mividex.pinbox.mpos.R.layout.rabo_key_pad_button});
        INCLUDES.setIncludes(2, 
            new String[] {"rabo_key_pad_button", "rabo_key_pad_button", "rabo_key_pad_button"},
            new int[] {10, 11, 12},
            new int[] {com.mividex.pinbox.mpos.R.layout.rabo_key_pad_button,
                com.mividex.pinbox.mpos.R.layout.rabo_key_pad_button,
                com.mividex.pinbox.mpos.R.layout.rabo_key_pad_button});
        INCLUDES.setIncludes(3, 
            new String[] {"rabo_key_pad_button", "rabo_key_pad_button", "rabo_key_pad_button"},
            new int[] {13, 14, 15},
            new int[] {com.mividex.pinbox.mpos.R.layout.rabo_key_pad_button,
                com.mividex.pinbox.mpos.R.layout.rabo_key_pad_button,
                com.mividex.pinbox.mpos.R.layout.rabo_key_pad_button});
        // The fourth row includes a single key, which becomes keyButton0.
        INCLUDES.setIncludes(4, 
            new String[] {"rabo_key_pad_button"},
            new int[] {16},
            new int[] {com.mividex.pinbox.mpos.R.layout.rabo_key_pad_button});
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final StateBinding keyButton1;
    public final StateBinding keyButton2;
    public final StateBinding keyButton3;
    public final StateBinding keyButton4;
    public final StateBinding keyButton5;
    public final StateBinding keyButton6;
    public final StateBinding keyButton7;
    public final StateBinding keyButton8;
    public final StateBinding keyButton9;
    public final StateBinding keyButton0;
    public final Button buttonCancel;
    public final Button buttonConfirmation;
    public final View.OnClickListener confirmClickListener;
    public final View.OnClickListener cancelClickListener;

    public KeyPadBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills the 17-slot array using INCLUDES; the private
        // constructor then reads the slots by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, INCLUDES, null));
    }
    private KeyPadBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        // Each mapped view has its tag cleared once it is held in a field or slot.
        this.rootLayout.setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.keyButton1 = (StateBinding) bindings[7];
        // Registers the included key binding as a child of this one.
        setContainedBinding(this.keyButton1);
        this.keyButton2 = (StateBinding) bindings[8];
        setContainedBinding(this.keyButton2);
        this.keyButton3 = (StateBinding) bindings[9];
        setContainedBinding(this.keyButton3);
        ((LinearLayout) bindings[2]).setTag(null);
        this.keyButton4 = (StateBinding) bindings[10];
        setContainedBinding(this.keyButton4);
        this.keyButton5 = (StateBinding) bindings[11];
        setContainedBinding(this.keyButton5);
        this.keyButton6 = (StateBinding) bindings[12];
        setContainedBinding(this.keyButton6);
        ((LinearLayout) bindings[3]).setTag(null);
        this.keyButton7 = (StateBinding) bindings[13];
        setContainedBinding(this.keyButton7);
        this.keyButton8 = (StateBinding) bindings[14];
        setContainedBinding(this.keyButton8);
        this.keyButton9 = (StateBinding) bindings[15];
        setContainedBinding(this.keyButton9);
        ((LinearLayout) bindings[4]).setTag(null);
        this.keyButton0 = (StateBinding) bindings[16];
        setContainedBinding(this.keyButton0);
        this.buttonCancel = (Button) bindings[5];
        this.buttonCancel.setTag(null);
        this.buttonConfirmation = (Button) bindings[6];
        this.buttonConfirmation.setTag(null);
        setRootTag(root);
        // The ids 2 and 1 given here are the sourceId values that onItemClick
        // switches on.
        confirmClickListener = new PositionClickListener(this, 2);
        cancelClickListener = new PositionClickListener(this, 1);
        // Marks a full refresh, so the first executeBindings sets digits, listeners, state and
        // texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so pending setter bits are dropped. That does
                // no harm, because 0x8 is part of every input mask tested in executeBindings (0xe,
                // 0xa, 0x9, 0x8).
                mDirtyFlags = 0x8L;
        }
        // The child key bindings are invalidated too, so they rebind fully.
        keyButton1.invalidateAll();
        keyButton2.invalidateAll();
        keyButton3.invalidateAll();
        keyButton4.invalidateAll();
        keyButton5.invalidateAll();
        keyButton6.invalidateAll();
        keyButton7.invalidateAll();
        keyButton8.invalidateAll();
        keyButton9.invalidateAll();
        keyButton0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in this binding or in any of the ten key bindings counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (keyButton1.hasPendingBindings()) {
            return true;
        }
        if (keyButton2.hasPendingBindings()) {
            return true;
        }
        if (keyButton3.hasPendingBindings()) {
            return true;
        }
        if (keyButton4.hasPendingBindings()) {
            return true;
        }
        if (keyButton5.hasPendingBindings()) {
            return true;
        }
        if (keyButton6.hasPendingBindings()) {
            return true;
        }
        if (keyButton7.hasPendingBindings()) {
            return true;
        }
        if (keyButton8.hasPendingBindings()) {
            return true;
        }
        if (keyButton9.hasPendingBindings()) {
            return true;
        }
        if (keyButton0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLoading(boolean Loading) {
        // The loading flag is held in the inherited selected field, which executeBindings reads
        // back as loading.
        this.selected = Loading;
        synchronized(this) {
            // Bit 0x4 reaches only the 0xe masks, so a loading change alone recomputes the
            // confirmation button's enabled state and no texts or colours.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setPaymentMethod(StateListener PaymentMethod) {
        this.paymentMethod = PaymentMethod;
        synchronized(this) {
            // Bit 0x1 is read only by the 0x9 mask, which hands the new payment method to every
            // key button.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setCashRegister(CashRegisterMode CashRegister) {
        this.cashRegister = CashRegister;
        synchronized(this) {
            // Bit 0x2 hits both the 0xa and 0xe masks, so a mode change redoes the texts, the
            // colour, key enabling and the confirmation button state.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }

    // 1: cancel/discount button, 2: confirmation button
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // sourceId 2 calls onDone and 1 calls onLoading on the current payment method. Any other
        // id does nothing, and a null payment method makes the click a no-op.
        if (sourceId != 1) {
            if (sourceId == 2) {
                // Read once into a local so the null check and the call see the same object.
                StateListener paymentMethod = this.paymentMethod;
                if (paymentMethod != null) {
                    paymentMethod.onDone();
                }
            }
        } else {
            StateListener paymentMethod = this.paymentMethod;
            if (paymentMethod != null) {
                paymentMethod.onLoading();
            }
        }
    }

    @Override
    public void executeBindings() {
        CashRegisterMode vat = CashRegisterMode.VAT;
        CashRegisterMode idle = CashRegisterMode.IDLE;
        // The flags are copied and cleared under the lock, so setter calls made during this pass
        // mark a new round instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StateListener paymentMethod = this.paymentMethod;
        CashRegisterMode cashRegister = this.cashRegister;
        boolean loading = this.selected;
        boolean idleMode;
        boolean editMode;
        boolean discountMode;
        boolean notIdle;
        boolean vatMode;
        // The mode tests run under 0xa. Under a loading-only change (0x4) they stay false, and
        // only notIdle is recomputed from the current mode.
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                vatMode = cashRegister == vat;
                idleMode = cashRegister == idle;
                editMode = cashRegister == CashRegisterMode.EDIT;
                discountMode = cashRegister == CashRegisterMode.DISCOUNT;
                // These high bits only record in dirtyFlags which way each test went during this
                // pass; they never reach mDirtyFlags.
                dirtyFlags |= idleMode ? 0x200L : 0x100L;
                dirtyFlags |= editMode ? 0x800L : 0x400L;
                dirtyFlags |= discountMode ? 0x800000L : 0x400000L;
            } else {
                discountMode = false;
                editMode = false;
                vatMode = false;
                idleMode = false;
            }
            notIdle = cashRegister != idle;
            dirtyFlags |= notIdle ? 0x8000L : 0x4000L;
        } else {
            notIdle = false;
            vatMode = false;
            discountMode = false;
            editMode = false;
            idleMode = false;
        }
        // 0x100 is only set when the mode is not IDLE
        boolean idleOrAmountEnter = (dirtyFlags & 0x100L) != 0 && cashRegister == CashRegisterMode.AMOUNT_ENTER;
        boolean editOrDiscount;
        ColorStateList confirmationTextColor;
        if ((dirtyFlags & 0xaL) != 0) {
            editOrDiscount = editMode || discountMode;
            boolean primaryColor = discountMode || vatMode;
            dirtyFlags |= editOrDiscount ? 0x2000L : 0x1000L;
            dirtyFlags |= primaryColor ? 0x200000L : 0x100000L;
            Context context = buttonConfirmation.getContext();
            // The primary text colour is used in DISCOUNT and VAT modes, the secondary one
            // otherwise.
            confirmationTextColor = context.getColorStateList(primaryColor
                    ? com.mividex.pinbox.mpos.R.color.rabo_key_pad_text_color_primary
                    : com.mividex.pinbox.mpos.R.color.rabo_key_pad_text_color_secondary);
        } else {
            confirmationTextColor = null;
            editOrDiscount = false;
        }
        // 0x8000 is only set when the mode is not IDLE
        boolean confirmationAllowed = (dirtyFlags & 0x8000L) != 0 && cashRegister != vat;
        // IDLE also counts here, so the confirmation button reads add in both IDLE and
        // AMOUNT_ENTER modes.
        if ((dirtyFlags & 0xaL) != 0) {
            if (idleMode) {
                idleOrAmountEnter = true;
            }
            dirtyFlags |= idleOrAmountEnter ? 0x20000L : 0x10000L;
        } else {
            idleOrAmountEnter = false;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // In IDLE the confirmation is never allowed, and in VAT the earlier test already
            // excludes it.
            if (!notIdle) {
                confirmationAllowed = false;
            }
            dirtyFlags |= confirmationAllowed ? 0x2000000L : 0x1000000L;
        } else {
            confirmationAllowed = false;
        }
        boolean cancelMode;
        String confirmationText;
        if ((dirtyFlags & 0xaL) != 0) {
            // Worked case VAT: cancelMode is true and showAdd false, so the cancel button reads
            // cancel and the confirmation reads done in the primary colour.
            cancelMode = editOrDiscount || vatMode;
            boolean showAdd = discountMode || idleOrAmountEnter;
            dirtyFlags |= cancelMode ? 0x80000L : 0x40000L;
            dirtyFlags |= showAdd ? 0x80L : 0x40L;
            confirmationText = buttonConfirmation.getResources().getString(showAdd
                    ? com.mividex.pinbox.mpos.R.string.action_add
                    : com.mividex.pinbox.mpos.R.string.action_done);
        } else {
            confirmationText = null;
            cancelMode = false;
        }
        // Enabled only when allowed and not loading. For AMOUNT_ENTER with loading false this
        // gives true; with loading true it gives false.
        boolean confirmationEnabled = (dirtyFlags & 0x2000000L) != 0 ? !loading : false;
        if ((dirtyFlags & 0xeL) == 0 || !confirmationAllowed) {
            confirmationEnabled = false;
        }
        // 0x40000 is only set when the cancel mode does not apply
        boolean showCancel = (dirtyFlags & 0x40000L) != 0 && cashRegister == CashRegisterMode.CHANGE;
        String cancelText = null;
        if ((dirtyFlags & 0xaL) != 0) {
            // EDIT, DISCOUNT and VAT show cancel through cancelMode, and CHANGE through the test
            // above. Every other mode, IDLE included, shows the discount label.
            if (cancelMode) {
                showCancel = true;
            }
            dirtyFlags |= showCancel ? 0x20L : 0x10L;
            cancelText = buttonCancel.getResources().getString(showCancel
                    ? com.mividex.pinbox.mpos.R.string.cancel
                    : com.mividex.pinbox.mpos.R.string.discount);
        }
        // Constant settings run only on a full refresh: each key gets its digit, 1 to 9 then 0,
        // and both buttons get their click listeners.
        if ((dirtyFlags & 0x8L) != 0) {
            this.keyButton1.setCount(1);
            this.keyButton2.setCount(2);
            this.keyButton3.setCount(3);
            this.keyButton4.setCount(4);
            this.keyButton5.setCount(5);
            this.keyButton6.setCount(6);
            this.keyButton7.setCount(7);
            this.keyButton8.setCount(8);
            this.keyButton9.setCount(9);
            this.keyButton0.setCount(0);
            this.buttonCancel.setOnClickListener(cancelClickListener);
            this.buttonConfirmation.setOnClickListener(confirmClickListener);
        }
        // Every key shares the same payment method as its state.
        if ((dirtyFlags & 0x9L) != 0) {
            this.keyButton1.setState(paymentMethod);
            this.keyButton2.setState(paymentMethod);
            this.keyButton3.setState(paymentMethod);
            this.keyButton4.setState(paymentMethod);
            this.keyButton5.setState(paymentMethod);
            this.keyButton6.setState(paymentMethod);
            this.keyButton7.setState(paymentMethod);
            this.keyButton8.setState(paymentMethod);
            this.keyButton9.setState(paymentMethod);
            this.keyButton0.setState(paymentMethod);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Digit keys are enabled only in VAT mode; in IDLE, AMOUNT_ENTER and the rest they are
            // disabled.
            this.keyButton1.setEnabled(vatMode);
            this.keyButton2.setEnabled(vatMode);
            this.keyButton3.setEnabled(vatMode);
            this.keyButton4.setEnabled(vatMode);
            this.keyButton5.setEnabled(vatMode);
            this.keyButton6.setEnabled(vatMode);
            this.keyButton7.setEnabled(vatMode);
            this.keyButton8.setEnabled(vatMode);
            this.keyButton9.setEnabled(vatMode);
            this.keyButton0.setEnabled(vatMode);
            TextViewBindingAdapter.setText(this.buttonCancel, cancelText);
            TextViewBindingAdapter.setText(this.buttonConfirmation, confirmationText);
            this.buttonConfirmation.setTextColor(confirmationTextColor);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Worked case IDLE with loading false: notIdle is false, so confirmationAllowed and
            // this value are false, and the button stays disabled while reading add.
            this.buttonConfirmation.setEnabled(confirmationEnabled);
        }
        // Children bind after the parent so that the digit, state and enabled values set above
        // apply in this same pass.
        executeBindingsOn(keyButton1);
        executeBindingsOn(keyButton2);
        executeBindingsOn(keyButton3);
        executeBindingsOn(keyButton4);
        executeBindingsOn(keyButton5);
        executeBindingsOn(keyButton6);
        executeBindingsOn(keyButton7);
        executeBindingsOn(keyButton8);
        executeBindingsOn(keyButton9);
        executeBindingsOn(keyButton0);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind here.
        return false;
    }
}
