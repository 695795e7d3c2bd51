/*
 * Binds a LinearLayout that includes one rabo_button layout and forwards a click listener to it.
 * setClickListener stores the listener, sets bit 0x1 and requests a rebind. executeBindings then
 * passes the listener to the button's setModel, sets the button text from
 * demo_mode_start_button_text on a full rebind, and flushes the included binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

import app.base.ClickListener;

public class SingleButtonBinding extends SelectedItemBinding  {

    /**
     * Two slots: the root LinearLayout at 0 and the included button at 1; no views are mapped by
     * id, so the id map is null.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(2);
    static {
        INCLUDES.setIncludes(0
            , new String[] {"rabo_button"}
            , new int[] {1}
            , new int[] {R.layout.rabo_button});
    }

    public final RaboButtonBinding button;

    public SingleButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, null));
    }

    private SingleButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The included binding is kept in a field of this class because the superclass constructor
        // takes no views.
        this.button = (RaboButtonBinding) bindings[1];
        if (this.button != null) {
            this.button.mContainingBinding = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        button.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (button.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable ClickListener Model) {
        this.listener = Model;
        synchronized(this) {
                dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default:
            return false;
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClickListener model = this.listener;
        if ((dirtyFlags & 0x2L) != 0) {
                ViewTextBinder.bindStringResource(this.mRoot, R.string.demo_mode_start_button_text, this.button);

        }
        // Mask 0x3 means a changed listener or a full rebind; flags of 0x1 alone, for example,
        // reset the model without rewriting the text.
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setModel(model);
        }
        // Runs after setModel, so the button binding sees the new model in this same pass.
        executeBindingsOn(button);
    }
    // bit 0x1: model changed, bit 0x2: full rebind
    public long dirtyFlags = 0xffffffffffffffffL;
}
