/*
 * Binds a layout made of a LinearLayout root and two TextViews, keyed by the csv and pdf ids. No
 * binding variables exist, so executeBindings only marks the binding clean. The constructor finds
 * the views once through mapBindings, stores the binding on the root view and calls invalidateAll
 * to request a first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class ExportOptionsBinding extends LabelBinding {

    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root and slots 1 and 2 are the
     * TextViews, so the size 3 passed to mapBindings covers them all.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.csv, 1);
        sViewsWithIds.put(R.id.pdf, 2);
    }

    /**
     * -1 sets every bit, so the binding reports pending work even before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public ExportOptionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Receives the views found once by mapBindings
    private ExportOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the super constructor's parameter order (TextView, LinearLayout,
        // TextView), not the slot order.
        super(bindingComponent, root, 0, (TextView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2]);
        container.setTag(null);
        // Stores the binding under R.id.dataBinding so that DataBindingUtil.getBinding(root) can
        // find it later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the flags.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable fields are registered, so nothing outside can mark this binding dirty.
        return false;
    }

}
