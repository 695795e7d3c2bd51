/*
 * Sets fixed layout weights on two frames of a four-slot layout. There are no variables or
 * observed fields, so only the first bind or a later invalidateAll() changes anything. Each such
 * pass writes the two weights straight into the frames' LinearLayout parameters and requests a new
 * layout.
 */
package app.databinding;

import android.view.View;

/**
 * Two frames side by side whose layout weights are set to fixed values on each full bind.
 */
public class SplitLayoutBinding extends DualFrameBinding2 {

    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only container_full is looked up by id. The root and the two frames are found through
        // their layout tags, which the constructor then clears.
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
                // applies the weights.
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

        // Mask 0x6 includes 0x4, so every full rebind enters; the two extra bits go only into the
        // local copy.
        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }

                // Layout weights: topFrame (container_content, the detail pane) 0.67, bottomFrame (container_main, the list) 0.33.
                customLayoutLayoutWeightF = 0.67f;
                // The weights 0.67 and 0.33 sum to 1.0, about a two-to-one ratio between topFrame
                // and bottomFrame.
                customLayoutLayoutWeight0F = 0.33f;
        }
        // Both frames must be direct children of a LinearLayout, or these casts throw
        // ClassCastException. Changing a weight in place does not trigger a measure by itself.
        if ((dirtyFlags & 0x6L) != 0) {
            ((android.widget.LinearLayout.LayoutParams) this.topFrame.getLayoutParams()).weight = customLayoutLayoutWeightF;
            ((android.widget.LinearLayout.LayoutParams) this.bottomFrame.getLayoutParams()).weight = customLayoutLayoutWeight0F;
            // Requesting layout on one frame also marks its ancestors, so a parent shared with
            // bottomFrame remeasures both with the new weights.
            this.topFrame.requestLayout();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so any id returns false.
        return false;
    }
}
