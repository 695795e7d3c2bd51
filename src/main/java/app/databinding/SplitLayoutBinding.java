package app.databinding;

import android.view.View;

/**
 * Two stacked frames whose alpha is set to fixed values on each full bind.
 */
public class SplitLayoutBinding extends DualFrameBinding2 {

    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only container_full is mapped by id; slots 1 and 2 are the frames bound from the layout.
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.container_full, 3);
    }

    public SplitLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private SplitLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.topFrame.setTag(null);
        this.bottomFrame.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(com.mividex.pinbox.mpos.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; the 0x6 mask in executeBindings() includes it, so the first bind
                // applies the alphas.
                mDirtyFlags = 0x4L;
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float customLayoutLayoutWeightF = 0f;
        float customLayoutLayoutWeight0F = 0f;

        // Both values are constants, so they are reapplied only on a full rebind.
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }

                // The top frame gets 0.67 and the bottom 0.33; these are alpha values although the
                // locals are named after layout weight.
                customLayoutLayoutWeightF = 0.67f;
                customLayoutLayoutWeight0F = 0.33f;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.topFrame.setAlpha(customLayoutLayoutWeightF);
            this.bottomFrame.setAlpha(customLayoutLayoutWeight0F);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
