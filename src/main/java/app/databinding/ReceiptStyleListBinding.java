/*
 * Binds a list screen made of a toolbar, a RecyclerView and an included button to the
 * ToolbarListBinding superclass, with no view model. invalidateAll sets bit 0x2, so the next
 * executeBindings sets the button's text from a string resource and then flushes the button's own
 * bindings; bit 0x1 comes from onFieldChange when the button reports a change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.R;

public class ReceiptStyleListBinding extends ToolbarListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x2.
     */
    public long mDirtyFlags = -1L;

    static {
        // 5 slots in all; the view at slot 1 includes one button layout, placed in slot 2.
        ViewDataBinding.IncludedLayouts _sIncludes = new ViewDataBinding.IncludedLayouts(5);
        _sIncludes.setIncludes(1, new String[]{"rabo_button"}, new int[]{2}, new int[]{R.layout.rabo_button});
        sIncludes = _sIncludes;
    }

    static {
        // The toolbar and recycler view get fixed slots 3 and 4, matching the casts in the
        // constructor.
        SparseIntArray _sViewsWithIds = new SparseIntArray();
        _sViewsWithIds.put(R.id.toolbar, 3);
        _sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds = _sViewsWithIds;
    }

    public ReceiptStyleListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ReceiptStyleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field, matching the single id 0 accepted by onFieldChange.
        super(bindingComponent, root, 1
                , (RaboButtonBinding) bindings[2]
                , (RecyclerView) bindings[4]
                , (Toolbar) bindings[3]
        );
        setContainedBinding(this.content);
        ((LinearLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; 0x2 is the only bit
            // executeBindings checks.
            mDirtyFlags = 0x2L;
        }
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only id 0, the included button, is observed; any other id is reported as not handled.
        if (localFieldId != 0) {
            return false;
        }
        RaboButtonBinding button = (RaboButtonBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x2 marks the initial binding
        if ((dirtyFlags & 0x2L) != 0) {
            ViewTextBinder.bindStringResource(getRoot(), R.string.save, this.content);
        }
        // Runs on every pass, even when bit 0x2 is clear, so the button's own pending work is
        // still flushed.
        this.content.executePendingBindings();
    }
}
