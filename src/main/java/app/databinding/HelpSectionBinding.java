/*
 * Binding for a RelativeLayout root with a title TextView and a row LinearLayout, and no bound
 * variables. The constructor maps the view tree and passes the root and both children to the
 * RelativeBinding superclass. Its state is one dirty bit: invalidateAll sets it and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class HelpSectionBinding extends app.databinding.RelativeBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The title maps to slot 1 and the row layout to slot 2.
        sViewsWithIds.put(R.id.help_section_title, 1);
        sViewsWithIds.put(R.id.help_section_row_layout, 2);
    }
    // variables
    public long mDirtyFlags = -1L;

    public HelpSectionBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0 plus the two id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private HelpSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass order, not the slot order: the row layout from slot
        // 2 comes before the title from slot 1.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (LinearLayout) bindings[2], (TextView) bindings[1]);
        // this.root is the superclass field set from slot 0, so this clears the tag the root had
        // when it was inflated.
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the bit so the first frame runs an initial bind.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int flag) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A rebind is pending until executeBindings resets this to 0.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
