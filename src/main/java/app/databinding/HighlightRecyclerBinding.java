/*
 * Binds a screen that has a toolbar, a feature highlight card and a recycler view under a root
 * LinearLayout. It has no bound expressions. VIEW_IDS places the three id-found views into the
 * bindings array, the constructor passes them to the superclass in that class's parameter order,
 * and a rebind just clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.FeatureHighlightCard;

public class HighlightRecyclerBinding extends FeatureHighlightBinding  {

    /**
     * Slots 1 to 3 hold the id-found views and slot 0 is the root layout, which is why mapBindings
     * is told to size the array at 4.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.highlight_user_register, 2);
        VIEW_IDS.put(R.id.recycler_view, 3);
    }
    public long mDirtyFlags = -1L;

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    public HighlightRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private HighlightRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot numbers: the card is slot 2, the list slot 3
        // and the toolbar slot 1. Swapping them would make the casts fail.
        super(bindingComponent, root, 0
                , (FeatureHighlightCard) bindings[2]
                , (RecyclerView) bindings[3]
                , (Toolbar) bindings[1]
                );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

}
