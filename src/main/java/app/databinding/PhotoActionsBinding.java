/*
 * Binds a layout with four action buttons and no bound variables. The constructor finds the
 * buttons by id, passes them with the root container to the superclass and tags the root with this
 * binding. executeBindings only clears the pending flag, because no view is set from data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class PhotoActionsBinding extends LinearContainersBinding  {
    /**
     * Maps the four button ids to slots 1 to 4 of the binding array; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static
    {
        sViewsWithIds.put(R.id.button_camera, 1);
        sViewsWithIds.put(R.id.button_gallery, 2);
        sViewsWithIds.put(R.id.button_search_web, 3);
        sViewsWithIds.put(R.id.button_delete, 4);
    }

    public PhotoActionsBinding(final DataBindingComponent bindingComponent, final View root) {
        // The array size 5 is the root slot plus the four id slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PhotoActionsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots are passed in the superclass's parameter order: camera, delete, gallery and
        // search_web, then the root from slot 0.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[4], (LinearLayout) bindings[2],
                (LinearLayout) bindings[3], (LinearLayout) bindings[0]);
        this.fifthRow.setTag( null);
        root.setTag( R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0x0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
