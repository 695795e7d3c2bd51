/*
 * Binds a layout whose root holds a toolbar and a main container, with no bound expressions.
 * sViewsWithIds tells mapBindings which view id goes into which slot of a three-entry array, with
 * the root in slot 0. The private constructor then passes slot 2 as the container and slot 1 as
 * the toolbar to the superclass. The single dirty bit lets construction and invalidateAll report
 * pending work until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;

public class FrameToolbarBinding extends ToolbarBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.container_main, 2);
    }

    public long mDirtyFlags = -1L;

    public FrameToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count 3 covers the root plus the two ids mapped above, so it must grow with any
        // id added to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private FrameToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (Toolbar) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The root is tagged before invalidateAll, so the binding is already registered on its
        // view when the first rebind is requested.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
