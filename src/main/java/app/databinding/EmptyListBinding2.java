/*
 * Concrete binding for a list screen with a root layout, an empty-state text and a recycler view.
 * It binds no expressions, so its dirty flag only records whether a binding pass has run since the
 * last invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.R;

public class EmptyListBinding2 extends ListContentBinding {
    public static final SparseIntArray VIEW_IDS;
    static {
        // Maps view IDs to slots in the array filled by mapBindings: slot 0 is the root, 1 the
        // empty text and 2 the recycler view, matching the casts in the constructor.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.txt_no_content, 1);
        VIEW_IDS.put(R.id.recycler_view, 2);
    }

    public long dirtyFlags = -1;

    public EmptyListBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private EmptyListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (RelativeLayout) bindings[0], (RecyclerView) bindings[2]
        , (TextView) bindings[1]);
        this.rootLayout.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find the binding from
        // the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
