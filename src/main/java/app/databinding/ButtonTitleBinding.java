/*
 * Binding for a RelativeLayout root that holds a FrameLayout and a TextView, with no bound
 * variables, so all its state is one dirty bit. The public constructor maps the view tree into an
 * array and passes the two child views to the FrameTextBinding superclass. invalidateAll sets the
 * bit and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it
 * is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class ButtonTitleBinding extends app.databinding.FrameTextBinding {

    /**
     * Maps view ids to their slot in the bindings array. Slot 0 holds the root and has no id
     * entry.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.button, 1);
        sViewsWithIds.put(com.karumi.dexter.R.id.title, 2);
    }
    // variables
    public long mDirtyFlags = -1L;

    public ButtonTitleBinding(DataBindingComponent bindingComponent, View root) {
        // The count 3 sizes the array for the root plus the two id-mapped views. No included
        // layouts are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ButtonTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 match the id entries above.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (TextView) bindings[2]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        // Sets the dirty bit so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int flag) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value makes hasPendingBindings return true until the next
            // executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
