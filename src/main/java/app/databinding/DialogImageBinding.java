/*
 * Binds a dialog layout holding a toolbar, an image area and a text area, with no bound
 * expressions, so the class only locates those views and tracks a dirty flag. The constructor
 * fills a seven-slot view array through mapBindings and passes the views on to ToolbarBinding5;
 * invalidateAll, hasPendingBindings and executeBindings then share mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;

public class DialogImageBinding extends ToolbarBinding5 {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
     * the listed slots start at 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.image_layout, 2);
        sViewsWithIds.put(R.id.image_view, 3);
        sViewsWithIds.put(R.id.text_layout, 4);
        sViewsWithIds.put(com.karumi.dexter.R.id.title, 5);
        sViewsWithIds.put(com.karumi.dexter.R.id.message, 6);
    }

    /**
     * All bits are set at first, so hasPendingBindings is true until executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    public DialogImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private DialogImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (ImageView) bindings[3], (TextView) bindings[6], (LinearLayout) bindings[4], (TextView) bindings[5], (Toolbar) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions exist, so a rebind only clears the dirty state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
