/*
 * Binds a token screen with a toolbar, a message text, a list and an included button layout with
 * its own binding. A full rebind puts one string resource into the button binding, and the
 * button's changes are observed as local field 0; invalidateAll and hasPendingBindings cover both
 * this binding and the included one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.R;

public class TokenBinding extends ListToolbarBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots; the included button sits inside the view at slot 1 and takes slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"rabo_button"},
            new int[] {2},
            new int[] {R.layout.rabo_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.txt_message, 4);
        sViewsWithIds.put(R.id.content_list, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }

    public long mDirtyFlags = -1L;

    public TokenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TokenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the included button binding, watched as local field 0.
        super(bindingComponent, root, 1, (RaboButtonBinding) bindings[2], (LinearLayout) bindings[5], (RecyclerView) bindings[6], (Toolbar) bindings[3], (TextView) bindings[4]);
        // Makes this binding the container of the button binding, so the child's rebind requests
        // go through it.
        setContainedBinding(this.toolbarItems);
        ((LinearLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; 0x1 marks a change in the button binding.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full rebind covers it too.
        toolbarItems.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the button binding counts as pending here.
        if (toolbarItems.hasPendingBindings()) {
            return true;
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
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarItems((app.databinding.RaboButtonBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change of all properties sets bit 0x1; a nonzero fieldId returns false without
     * touching the flags.
     */
    private boolean onChangeToolbarItems(app.databinding.RaboButtonBinding ToolbarItems, int fieldId) {
        // 0 is the "all properties" id
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under one lock, so a change during the pass sets its bit for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind sets the text; a button change alone (bit 0x1) skips it but still
        // reaches executeBindingsOn below.
        if ((dirtyFlags & 0x2L) != 0) {
                ViewTextBinder.bindStringResource(getRoot(), R.string.generate_new_token, this.toolbarItems);
        }
        executeBindingsOn(toolbarItems);
    }

}
