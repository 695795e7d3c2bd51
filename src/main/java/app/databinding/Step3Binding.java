/*
 * Binds a screen with a toolbar, a text view and one included button layout. The only binding work
 * is putting the start_update string into the included button on a full pass, and then flushing
 * the included binding on every pass. A change reported by the included binding only triggers a
 * rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class Step3Binding extends ToolbarTextBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // IncludedLayouts is sized to the four slots. The include sits inside slot 0's view, the
        // root, and fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"rabo_button"}, new int[]{1}, new int[]{R.layout.rabo_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.txt_step3, 3);
    }

    public long mDirtyFlags = -1L;

    public Step3Binding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    // Receives the views found once by mapBindings
    private Step3Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // count 1 registers the included binding as observed field 0, which onFieldChange handles.
        super(bindingComponent, root, 1, (RaboButtonBinding) bindings[1], (Toolbar) bindings[2], (TextView) bindings[3]);
        // Marks this binding as the container of the included layout
        if (headerItem != null) {
            // After this, a rebind request from the child is forwarded to this binding.
            headerItem.mContainingBinding = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Only invalidateAll sets bit 8. A change in the header sets bit 1, so it leaves the
        // string alone and just leads to the flush below.
        if ((dirtyFlags & 8L) != 0) {
            ViewTextBinder.bindStringResource(mRoot, R.string.start_update, this.headerItem);
        }
        // The child is flushed on every pass, even when this binding's own flags are 0.
        headerItem.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // The screen is pending while the included button still has work.
        return headerItem.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 replaces the initial -1, which leaves exactly the full-pass bit set.
            mDirtyFlags = 8L;
        }
        // The child is invalidated too, so it redraws in full on the next pass.
        headerItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeaderItem((RaboButtonBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderItem(RaboButtonBinding headerItem, int fieldId) {
        // Only fieldId 0 counts as a change. Setting bit 1 and returning true makes the base class
        // request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

}
