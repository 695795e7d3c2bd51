/*
 * Binds a RelativeLayout root that holds a RecyclerView and a custom menu-item view. There are no
 * binding variables, so a pass only clears the dirty flags. The constructor maps three slots once,
 * stores the binding on the root and calls invalidateAll so the binding starts out pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.RaboMenuItem;

public class MenuBinding extends MenuItemListBinding {

    /**
     * Slot 0 is the root, slot 1 the RecyclerView and slot 2 the menu item, which gives the size 3
     * passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.btn_more, 2);
    }

    /**
     * -1 sets every bit, so the binding is dirty from the moment it is built.
     */
    public long mDirtyFlags = -1L;

    public MenuBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Receives the views found once by mapBindings
    private MenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor takes the menu item, then the root, then the list, so the casts
        // read slots 2, 0 and 1.
        super(bindingComponent, root, 0, (RaboMenuItem) bindings[2], (RelativeLayout) bindings[0], (RecyclerView) bindings[1]);
        container.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No variables exist, so the binding pass just marks everything clean.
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
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

}
