/*
 * Binds a swipe-to-refresh layout that wraps a main content RelativeLayout and a RecyclerView;
 * none of these views have binding expressions, so a binding pass only clears the dirty flag.
 * mapBindings puts the SwipeRefreshLayout at root slot 0 and the two id views at slots 1 and 2,
 * and the constructor hands all three to RefreshListBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mividex.pinbox.mpos.R;

public class RecyclerRefreshBinding extends RefreshListBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_content, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public long dirty;

    public RecyclerRefreshBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
    }

    private RecyclerRefreshBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (RelativeLayout) bindings[1],
                (RecyclerView) bindings[2],
                (SwipeRefreshLayout) bindings[0]);
        dirty = -1L;
        // Clears the binding tag on the root once mapBindings has located it.
        swipeRefresh.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets bit 1, so hasPendingBindings reports true until the first pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view depends on a variable, so the pass just resets the mask.
            dirty = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirty != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object v, int j) {
        return false;
    }
}
