/*
 * Binds a PIN-check screen that contains a code-input header include and a keypad include. Setting
 * the PIN view model or the presenter sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes a snapshot of those bits and pushes only the values whose bits are
 * set into the two child bindings. Calls to invalidateAll, hasPendingBindings and executeBindings
 * also cascade to both includes, so the whole screen is refreshed together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.StateListener;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.check_pin.PinViewModel;

public class CheckPinBinding extends PinCheckBinding {

    /**
     * Describes which include layouts fill which slots of the array that mapBindings builds.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it. Bit 1
     * marks a header field change, 2 the PIN view model, 4 the presenter and 8 a full
     * invalidation.
     */
    public long mDirtyFlags = -1L;
    public final RaboKeyPadBinding keypad;

    /**
     * mapBindings walks the root view and fills a five-slot array, using sIncludes and
     * sViewsWithIds to decide where each view or include binding goes.
     */
    public CheckPinBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CheckPinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the container, 1 the code-input include, 3 the toolbar and 4 the header text.
        // The keypad in slot 2 is taken below.
        super(bindingComponent, root, 1, (ContainerBinding4) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[4], (Toolbar) bindings[3]);
        if (this.header != null) {
            setContainedBinding(this.header);
        }
        // Clears the container's tag once the view has been mapped.
        this.container.setTag((Object) null);
        this.keypad = (RaboKeyPadBinding) bindings[2];
        if (this.keypad != null) {
            setContainedBinding(this.keypad);
        }
        // Registers this binding on the root view so that DataBindingUtil.getBinding can find it
        // later.
        root.setTag(R.id.dataBinding, this);
        // Runs last, after every field has been assigned, so the first executeBindings pass
        // applies all values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough, because every mask tested in executeBindings includes it.
            this.mDirtyFlags = 8L;
        }
        this.header.invalidateAll();
        this.keypad.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        if (this.keypad.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header include. Any other id is ignored.
        switch (localFieldId) {
            case 0: {
                return onChangeHeader((ContainerBinding4) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeHeader(ContainerBinding4 containerBinding, int fieldId) {
        // Only field id 0 marks the header dirty. Other ids return false, so no rebind is
        // requested for them.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        // The flags are read and cleared under the lock, so a setter call made during binding sets
        // fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PinViewModel pinViewModel = this.mCheckPinViewModel;
        StateListener presenter = this.mPresenter;
        String strViewModelPinViewModelPin = null;
        int viewModelPinViewModelPinGetViewModelPinViewModelPinLength = 0;
        // Mask 10 means the view model changed or a full invalidation is pending. For example, a
        // PIN of "1234" gives a selected index of 4, while a null view model or a null PIN leaves
        // it at 0.
        if ((dirtyFlags & 10L) != 0) {
            if (pinViewModel != null) {
                strViewModelPinViewModelPin = pinViewModel.getPin();
            }
            if (strViewModelPinViewModelPin != null) {
                viewModelPinViewModelPinGetViewModelPinViewModelPinLength = strViewModelPinViewModelPin.length();
            }
        }
        if ((dirtyFlags & 10) != 0) {
            this.header.setSelectedIndex(viewModelPinViewModelPinGetViewModelPinViewModelPinLength);
        }
        // The keypad is enabled only on a full invalidation, never on later updates.
        if ((dirtyFlags & 8) != 0) {
            this.keypad.setEnabled(true);
        }
        // Mask 12 means the presenter changed or a full invalidation is pending.
        if ((dirtyFlags & 12) != 0) {
            this.keypad.setModel(presenter);
        }
        // The children are flushed after this binding has set their variables, so they render the
        // new values in the same pass.
        this.header.executePendingBindings();
        this.keypad.executePendingBindings();
    }

    @Override
    public void setCheckPinViewModel(@Nullable PinViewModel viewModel) {
        // The field is assigned before the dirty bit is set, so the next executeBindings reads the
        // new value.
        this.mCheckPinViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(137);
        requestRebind();
    }

    @Override
    public void setPresenter(@Nullable StateListener presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(50);
        requestRebind();
    }

    static {
        // Five slots in total. The include root is slot 0, and its two includes go into slots 1
        // and 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"rabo_code_input", "rabo_key_pad"}, new int[]{1, 2}, new int[]{R.layout.rabo_code_input, R.layout.rabo_key_pad});
        sViewsWithIds = new SparseIntArray();
        // The toolbar goes into slot 3 and the header text into slot 4.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.header, 4);
    }
}
