/*
 * Binds a container whose single included rabo_button gets the understood string as its text on a
 * full invalidate. A change reported for the button's field id 0 sets bit 0x1, which keeps
 * hasPendingBindings true until executeBindings clears the bits. Each executeBindings also runs
 * the button's own pending bindings, and invalidateAll resets both this binding and the button.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class RaboButtonContainerBinding extends ButtonBinding2 {

    /**
     * The root at slot 0 includes one rabo_button at slot 1, out of two slots.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(2);
        INCLUDES.setIncludes(0, new String[] {"rabo_button"},
                        new int[] {1}, new int[] {R.layout.rabo_button});
    }

    public long dirtyFlags = -1L;

    public RaboButtonContainerBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, null));
    }

    private RaboButtonContainerBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, Object[] bindings) {
        // localFieldCount 1 reserves one local field slot, which onFieldChange handles as id 0.
        super(bindingComponent, root, 1,
            (RaboButtonBinding) bindings[1]);
        // actionButton is the inherited field the superclass received; linking it back makes this
        // binding its container.
        if (actionButton != null) {
            actionButton.mContainingBinding = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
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
        // Bit 0x4 is set only by invalidateAll, so the button text is bound once per full
        // invalidate.
        if ((dirtyFlags & 0x4) != 0) {
            ViewTextBinder.bindStringResource(mRoot, R.string.understood, actionButton);
        }
            actionButton.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (actionButton.hasPendingBindings()) { return true; }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        actionButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeActionButton((RaboButtonBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 marks 0x1 and returns true; any other id is ignored.
     */
    private boolean onChangeActionButton(final RaboButtonBinding binding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
