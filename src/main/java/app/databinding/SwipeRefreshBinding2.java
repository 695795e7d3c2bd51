/*
 * Binds a list screen whose LinearLayout root holds an app bar with a toolbar and a
 * swipe-to-refresh container around a RecyclerView. The public constructor fills a five-slot array
 * through mapBindings using sViewsWithIds. The private one casts each slot to its view type,
 * clears the root tag and tags the view with this binding, then invalidateAll marks it pending. No
 * variables are bound, so executeBindings only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.mividex.pinbox.mpos.R;

public class SwipeRefreshBinding2 extends ToolbarListBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.swipe_refresh, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    public SwipeRefreshBinding2(DataBindingComponent bindingComponent, View view) {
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
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private SwipeRefreshBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass takes the app bar (slot 3), recycler (2), swipe refresh (1) and toolbar
        // (4) in that order; changing the ids in sViewsWithIds without changing these indices
        // would cast the wrong view and throw ClassCastException.
        super(bindingComponent, view, 0, (AppBarLayout) bindings[3], (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1], (Toolbar) bindings[4]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
