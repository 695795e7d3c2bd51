/*
 * Binds a feedback screen with a toolbar, a loading indicator, three rating images and two
 * included sub-layouts, a header and a menu item, each with its own binding. On a full rebind it
 * puts two string resources into those sub-bindings, then runs their pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner forward to both children so the screen
 * and its includes stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.mividex.pinbox.mpos.R;

public class FeedbackBinding3 extends ToolbarProgressBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: the included header and menu item sit inside the view at slot 1 and take
        // slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"rabo_header", "rabo_menu_item"},
            new int[] {2, 3},
            new int[] {R.layout.rabo_header,
                R.layout.rabo_menu_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.loading_indicator, 5);
        sViewsWithIds.put(R.id.content_feedback, 6);
        sViewsWithIds.put(R.id.btn_sad, 7);
        sViewsWithIds.put(R.id.btn_neutral, 8);
        sViewsWithIds.put(R.id.btn_happy, 9);
    }

    public long mDirtyFlags = -1L;
    public final DetailBinding header;

    public FeedbackBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FeedbackBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is the menu item binding, watched as local field 0 and
        // handled in onFieldChange.
        super(bindingComponent, root, 1, (ImageView) bindings[9], (ImageView) bindings[8], (ImageView) bindings[7], (LinearLayout) bindings[6], (ProgressBar) bindings[5], (MenuItemBinding) bindings[3], (Toolbar) bindings[4]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.header = (app.databinding.DetailBinding) bindings[2];
        // Makes this binding the container of the child, so the child's rebind requests go through
        // this binding.
        setContainedBinding(this.header);
        setContainedBinding(this.includedBinding);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; 0x1 is kept for menu item changes.
                mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout counts as pending for the whole screen.
        if (header.hasPendingBindings()) {
            return true;
        }
        if (includedBinding.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id is ignored and reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMenuItem((app.databinding.MenuItemBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change of all properties sets bit 0x1; a nonzero fieldId returns false without
     * touching the flags.
     */
    private boolean onChangeMenuItem(app.databinding.MenuItemBinding MenuItem, int fieldId) {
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
            // The flags are read and reset under the lock, so a change arriving while bindings run
            // sets them again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Texts are applied only on a full rebind; a menu item change alone (bit 0x1) reaches the
        // child executions below but sets no text.
        if ((dirtyFlags & 0x2L) != 0) {
                ViewTextBinder2.setTextFromResource(getRoot(), R.string.feedback_via_app_store, header);
                ResourceTextBinder.setTextFromResource(getRoot(), R.string.open_play_store, includedBinding);
        }
        // Each child's pending bindings run on every pass, whatever bits were set.
        executeBindingsOn(header);
        executeBindingsOn(includedBinding);
    }

}
