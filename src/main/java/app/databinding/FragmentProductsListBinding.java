/*
 * Binds fragment_products_list, which has no variables. The constructor maps the list, the refresh
 * layout and the empty text into slots 1 to 3, passes them with the root to the base class, tags
 * the root and forces the first pass. Binding passes only clear the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

/**
 * Binding of the fragment_products_list layout: the product list in a pull-to-refresh frame, with
 * a text for an empty list. The layout binds no variables, so one dirty bit (1) only marks the
 * initial pass.
 */
public class FragmentProductsListBinding extends RefreshListBinding2 {

    /**
     * Pairs each view id with its slot in the mapBindings array; the constructor's casts depend on
     * these numbers.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.recycler_view, 1);
        VIEW_IDS.put(R.id.refresh_layout, 2);
        VIEW_IDS.put(R.id.empty_view, 3);
    }

    public long mDirtyFlags = -1L;

    public FragmentProductsListBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root in slot 0 and the three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private FragmentProductsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike some other bindings, slot 0 is passed on as well, so the layout's root must be a
        // FrameLayout or the cast fails when the binding is created.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[2], (TextView) bindings[3]);
        root.setTag(null);
        // Lets DataBindingUtil.getBinding on the root find this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static FragmentProductsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_products_list, root, attachToRoot);
    }

    public static FragmentProductsListBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_products_list, null, false);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so only the pending flags are cleared.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until executeBindings has run once.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit; it means a pass is due.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }
}
