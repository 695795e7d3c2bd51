/*
 * Binds an activation screen made of two included text-field bindings, one included button
 * binding, a toolbar and a header, all driven by an ActivateViewModel. Setters and child field
 * changes set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the instance lock and applies only the parts they cover. The two
 * PropertyChangedInverseListener fields carry the reverse path, copying each text field's mHint
 * back into the view model.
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.activate.ActivateViewModel;

public class ActivateBinding2 extends ActivateBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Seven view slots. Include groups are keyed by the index of the enclosing view: slot 0
        // holds the button include at slot 4, and slot 1 holds the two text-field includes at
        // slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"rabo_button"}, new int[]{4}, new int[]{R.layout.rabo_button});
        sIncludes.setIncludes(1, new String[]{"rabo_textfield", "rabo_textfield"}, new int[]{2, 3}, new int[]{R.layout.rabo_textfield, R.layout.rabo_textfield});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.header, 6);
    }

    public InverseBindingListener buttonBinding;
    public InverseBindingListener buttonHandler;
    /**
     * Fires when the watched code field changes. It reads the field's mHint at that moment and
     * does nothing while no view model is set.
     */
    public ViewDataBinding.PropertyChangedInverseListener activateCodeListener = new ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
            final String code = ActivateBinding2.this.codeField.mHint;
            final ActivateViewModel viewModel = ActivateBinding2.this.mViewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                viewModel.setCode(code);
            }
        }
    };
    public ViewDataBinding.PropertyChangedInverseListener emailListener = new ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
            final String email = ActivateBinding2.this.emailField.mHint;
            final ActivateViewModel viewModel = ActivateBinding2.this.mViewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                viewModel.setEmail(email);
            }
        }
    };
    /**
     * Bits 0x1, 0x2 and 0x4 come from onFieldChange, 0x8 from setViewModel and 0x10 from
     * invalidateAll. Every read and write happens inside synchronized (this).
     */
    public long mDirtyFlags;

    public ActivateBinding2(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, ActivateBinding2.sIncludes, ActivateBinding2.sViewsWithIds));
    }

    // Receives the views mapped once from the root so every part is taken from the same array.
    private ActivateBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The third argument, 3, is the observed local field count, matching cases 0 to 2 of
        // onFieldChange.
        super(bindingComponent, root, 3, (RaboButtonBinding) bindings[4], (LinearLayout) bindings[0], (TextView) bindings[6], (EditTextBinding) bindings[3], (EditTextBinding) bindings[2], (Toolbar) bindings[5]);
        this.mDirtyFlags = -1L;
        this.setContainedBinding(this.button);
        this.container.setTag((Object) null);
        ((LinearLayout) bindings[1]).setTag((Object) null);
        this.setContainedBinding(this.codeField);
        this.setContainedBinding(this.emailField);
        root.setTag(R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.emailField.setLifecycleOwner(lifecycleOwner);
        this.codeField.setLifecycleOwner(lifecycleOwner);
        this.button.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable final ActivateViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            // Bit 0x8 lies inside the 0x18 mask, so the next executeBindings re-reads email and
            // code from the new model.
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(137);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed in one locked step. A change arriving during this
            // pass sets fresh bits and requests another rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ActivateViewModel mViewModel = this.mViewModel;
        final long viewModelDirty = dirtyFlags & 0x18L;
        String code = null;
        String email;
        // With flags 0x8 and a null model, both strings stay null and the labels below are cleared
        // to null.
        if (viewModelDirty != 0x0L && mViewModel != null) {
            email = mViewModel.getEmail();
            code = mViewModel.getCode();
        } else {
            email = null;
        }
        final long initialDirty = dirtyFlags & 0x10L;
        // Only a full invalidation (0x10) re-applies resources, input type and inverse listeners;
        // a plain setViewModel (0x8) skips this block.
        if (initialDirty != 0x0L) {
            ViewTextBinder.bindStringResource(this.getRoot(), R.string.button_activate, this.button);
            // The stored listener is passed as the previous one and activateCodeListener as the
            // new one. On the first pass the stored field is still null.
            ViewDataBinding.setBindingInverseListener(this.codeField, this.buttonBinding, this.activateCodeListener);
            ViewTitleUtils.setTitle(this.getRoot(), R.string.activate_code_hint, this.codeField);
            this.codeField.setHint(this.getRoot().getResources().getString(R.string.lost_question));
            this.codeField.setInputType(4096);
            ViewDataBinding.setBindingInverseListener(this.emailField, this.buttonHandler, this.emailListener);
            ViewTitleUtils.setTitle(this.getRoot(), R.string.email_address, this.emailField);
        }
        if (viewModelDirty != 0x0L) {
            this.codeField.setLabel(code);
            // After invalidateAll (flags 0x10), the model values are applied as well, because 0x10
            // falls inside the 0x18 mask.
            this.emailField.setLabel(email);
        }
        if (initialDirty != 0x0L) {
            // The listeners are recorded only after they are attached, so the next full
            // invalidation has the previous listener to pass back in.
            this.buttonBinding = this.activateCodeListener;
            this.buttonHandler = this.emailListener;
        }
        this.emailField.executePendingBindings();
        this.codeField.executePendingBindings();
        this.button.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.emailField.hasPendingBindings()) {
            return true;
        }
        if (this.codeField.hasPendingBindings()) {
            return true;
        }
        if (this.button.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so pending bits 0x1 to 0x8 are dropped. The 0x10
            // pass covers everything they would trigger.
            this.mDirtyFlags = 16L;
        }
        this.emailField.invalidateAll();
        this.codeField.invalidateAll();
        this.button.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                final EditTextBinding editTextBinding = (EditTextBinding) o;
                if (n2 == 0) {
                    synchronized (this) {
                        // Only property id 0 sets a bit. Bits 0x1 to 0x4 are outside both masks in
                        // executeBindings, so they only keep hasPendingBindings true until the
                        // next pass clears them.
                        this.mDirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                final EditTextBinding editTextBinding2 = (EditTextBinding) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
            }
            case 2: {
                final RaboButtonBinding raboButtonBinding = (RaboButtonBinding) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
            }
        }
    }
}
