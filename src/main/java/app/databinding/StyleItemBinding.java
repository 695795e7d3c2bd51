/*
 * Concrete binding for a style item layout made of an image, a check background, a check image and
 * a selection overlay inside a relative root. It only looks up views: mapBindings fills five slots
 * and the private constructor hands them to the superclass. executeBindings has nothing to set, so
 * the dirty flag merely records a pending rebind until the next pass clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class StyleItemBinding extends BaseRelativeBinding  {

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        // Indexes 1 to 4 of the mapped array; index 0 is the root, cast to RelativeLayout in the
        // constructor.
        VIEW_ID_MAP.put(R.id.styleImage, 1);
        VIEW_ID_MAP.put(R.id.checkBackground, 2);
        VIEW_ID_MAP.put(R.id.checkImage, 3);
        VIEW_ID_MAP.put(R.id.selectedOverlay, 4);
    }

    public StyleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_ID_MAP));
    }

    // Delegating constructor so the mapped views can be passed to the superclass
    private StyleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts and argument order must line up with the superclass constructor's parameters.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (RelativeLayout) bindings[0]
                , (FrameLayout) bindings[4]
                , (ImageView) bindings[1]
        );
        this.content.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag to 1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Clearing under the lock keeps hasPendingBindings false until invalidateAll sets the flag
        // again.
        synchronized (this) {
            mDirtyFlags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // No observable fields are registered (local field count 0), so there is nothing to react
        // to.
        return false;
    }
}
