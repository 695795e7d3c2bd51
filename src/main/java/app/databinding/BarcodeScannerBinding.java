/*
 * Concrete binding for a barcode-scanning layout with a surface view, a toolbar and a flashlight
 * button. It has no bound expressions, so its dirty flag only tracks whether a pass was requested.
 * The constructor maps the views by id, hands them to ImageSurfaceBinding and schedules the first,
 * empty pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;

public class BarcodeScannerBinding extends ImageSurfaceBinding  {

    /**
     * Maps view ids to slots in the bindings array: slot 0 is the root, and slots 1 to 3 are the
     * surface, toolbar and flashlight button.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surface_barcode, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.button_flashlight, 3);
    }

    public long mDirtyFlags = 0xffffffffffffffffL;

    public BarcodeScannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private BarcodeScannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (SurfaceView) bindings[1]
            , (Toolbar) bindings[2]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag so hasPendingBindings reports true until the first executeBindings clears
        // it.
        invalidateAll();

    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so clearing the flags is all a pass does.
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * No fields are observed (localFieldCount is 0), so no field change ever needs a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
