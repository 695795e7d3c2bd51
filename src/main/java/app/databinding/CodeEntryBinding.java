/*
 * Binds a PIN entry screen: an included code-input row shows how many digits have been typed, and
 * an included key pad is enabled and given a state listener. setHandler and setViewModel store
 * their argument, set a bit in mDirtyFlags and request a rebind. executeBindings then tests masks
 * that also accept bit 0x8, so a full invalidation refreshes every view. The code-input row and
 * the key pad are flushed after this binding's own updates.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.set_pin.PinViewModel;
import app.viewmodel2.StateListener;

public class CodeEntryBinding extends SetPinBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // The root, slot 0, includes the code-input layout in slot 1 and the key-pad layout in
        // slot 2; the toolbar and header are found by id in slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"rabo_code_input", "rabo_key_pad"}, new int[] {1, 2},
                new int[] {R.layout.rabo_code_input,
                        R.layout.rabo_key_pad});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.header, 4);
    }

    /**
     * Binding of the included key-pad layout in slot 2. It is assigned here and not in the
     * superclass.
     */
    public final RaboKeyPadBinding lockedMessage;
    /**
     * Bit 0x1 is a field change on the code-input row, 0x2 the handler, 0x4 the view model, and
     * 0x8 a full invalidation.
     */
    public long mDirtyFlags = -1L;


    public CodeEntryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CodeEntryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the code-input row is watched, as field 0.
        super(bindingComponent, root, 1,
                (ContainerBinding4) bindings[1],
                (LinearLayout) bindings[0],
                (TextView) bindings[4],
                (Toolbar) bindings[3]
        );
        if (this.container != null) {
            // Sets the included binding's mContainingBinding to this binding.
            this.container.mContainingBinding = this;
        }
        this.contentLayout.setTag(null);
        this.lockedMessage = (RaboKeyPadBinding) bindings[2];
        if (this.lockedMessage != null) {
            this.lockedMessage.mContainingBinding = this;
        }
        // Tagging the root lets DataBindingUtil.getBinding return this binding for the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(StateListener viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    @Override
    public void setHandler(PinViewModel handler) {
        this.mHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(137);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int pinLength = 0;
        PinViewModel handler = this.mHandler;
        StateListener viewModel = this.mViewModel;
        String enteredPin = null;
        // Example: after setHandler alone the flags are 0x2, so 0xa & 0x2 is not zero and the PIN
        // length is read, but 0xc & 0x2 is zero and the key pad keeps its model. After
        // invalidateAll the flags are 0x8, which passes both masks.
        long handlerDirty = 0xaL & dirtyFlags;
        if (handlerDirty != 0L) {
            // A null handler or a null PIN leaves pinLength at 0, so the code input shows no
            // digits entered.
            if (handler != null) {
                enteredPin = handler.getEnteredPin();
            }
            if (enteredPin != null) {
                pinLength = enteredPin.length();
            }
        }
        long viewModelDirty = 0xcL & dirtyFlags;
        if (handlerDirty != 0L) {
            this.container.setSelectedIndex(pinLength);
        }
        // The key pad is enabled only on a full invalidation; handler or model changes alone do
        // not enable it again.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.lockedMessage.setEnabled(true);
        }
        if (viewModelDirty != 0L) {
            this.lockedMessage.setModel(viewModel);
        }
        // Both included bindings are flushed on every pass so that the index and the model set
        // above take effect now.
        this.container.executePendingBindings();
        this.lockedMessage.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.container.hasPendingBindings()) {
            return true;
        }
        if (this.lockedMessage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 8 rather than ORing it. Bit 0x8 lies inside both the handler mask and the
            // view-model mask, so the next pass redoes all the work.
            mDirtyFlags = 8L;
        }
        this.container.invalidateAll();
        this.lockedMessage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 of the code-input row marks bit 0x1; that bit falls outside the handler and
        // view-model masks.
        switch (localFieldId) {
            case 0:
                ContainerBinding4 codeInput = (ContainerBinding4) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
}
