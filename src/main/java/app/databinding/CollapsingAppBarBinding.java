/*
 * Binds a layout whose LinearLayout root holds an app bar, a collapsing toolbar, a toolbar and a
 * view container, and hands those views to the superclass fields. The public constructor maps the
 * view tree into a slot array. The private constructor casts each slot to its view type, clears
 * the root tag and registers this binding on the view. No variables are bound, so the dirty flag
 * only records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mividex.pinbox.mpos.R;

public class CollapsingAppBarBinding extends CollapsingToolbarBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is kept for the
     * root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.collapse_toolbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.view_container, 4);
    }

    public CollapsingAppBarBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: the root plus the four ids listed in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private CollapsingAppBarBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppBarLayout) bindings[1], (CollapsingToolbarLayout) bindings[2], (Toolbar) bindings[3], (FrameLayout) bindings[4]);
        // Set to all ones first, then replaced by 4 in invalidateAll, so the binding reports
        // pending bindings from construction until its first executeBindings.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Storing the binding under the dataBinding tag lets DataBindingUtil.getBinding(view)
        // return this instance later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
