/*
 * Concrete binding for a content layout inside a ConstraintLayout; its only bound value is a white
 * background drawable on the content layout. mDirtyFlags records what must be re-applied:
 * invalidateAll sets it and requests a rebind, and executeBindings applies the background when a
 * matching bit is set.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;

import androidx.appcompat.content.res.AppCompatResources;

public class ContainerBinding2 extends RelativeContentBinding {

    /**
     * Maps the container_main id to slot 2, so mapBindings can place that untagged view in the
     * bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_main, 2);
    }
    /**
     * Starts with every bit set; the invalidateAll call at the end of the constructor replaces
     * this with 0x4.
     */
    public long mDirtyFlags = -1L;

    public ContainerBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 3-slot array: slot 0 the ConstraintLayout, slot 1 the
        // RelativeLayout, slot 2 the frame found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ContainerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2], (RelativeLayout) bindings[1]
        );
        // initialize components
        this.contentLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change made during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable androidAppcompatContentLayoutAndroidContentContextGetDrawableR_drawable_BackgroundWhite = null;
        Context androidAppcompatContentLayoutAndroidContentContext = null;

        // Example: after invalidateAll the snapshot is 0x4, and 0x4 & 0x6 is nonzero, so the
        // drawable is loaded through the content layout's context and applied.
        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= 0x8L;
            }
            androidAppcompatContentLayoutAndroidContentContext = this.contentLayout.getContext();
            androidAppcompatContentLayoutAndroidContentContextGetDrawableR_drawable_BackgroundWhite = AppCompatResources.getDrawable(androidAppcompatContentLayoutAndroidContentContext, R.drawable.background_white);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.contentLayout.setBackground(androidAppcompatContentLayoutAndroidContentContextGetDrawableR_drawable_BackgroundWhite);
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
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
