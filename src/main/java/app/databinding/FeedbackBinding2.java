/*
 * Binds a feedback screen: a toolbar, a message, three image buttons, a text field, a progress bar
 * and one included button, whose text comes from a string resource. The constructor maps the
 * eleven view slots, links the included button back to this binding and calls invalidateAll. That
 * sets bit 0x2, the only bit executeBindings acts on, and each pass ends by flushing the included
 * button.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class FeedbackBinding2 extends ImageEditBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1, a FrameLayout, includes the button layout in slot 2; the other views are found
        // by id in slots 3 through 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[] {"rabo_button"}, new int[] {2},
                new int[]{R.layout.rabo_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.txt_message, 4);
        sViewsWithIds.put(R.id.content_feedback, 5);
        sViewsWithIds.put(R.id.btn_sad, 6);
        sViewsWithIds.put(R.id.btn_neutral, 7);
        sViewsWithIds.put(R.id.btn_happy, 8);
        sViewsWithIds.put(R.id.etxt_feedback, 9);
        sViewsWithIds.put(R.id.loading_indicator, 10);
    }


    /**
     * Bit 0x2 asks for a full rebind and bit 0x1 marks a field change on the included button. Both
     * are guarded by the object lock.
     */
    public long mDirtyFlags = -1L;

    public FeedbackBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FeedbackBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views reach the superclass in slot order 8, 7, 6, 2, 5, 9, 10, 3, 4; the local field
        // count of 1 covers only the included button.
        super(bindingComponent, root, 1,
                (ImageView) bindings[8],
                (ImageView) bindings[7],
                (ImageView) bindings[6],
                (RaboButtonBinding) bindings[2],
                (LinearLayout) bindings[5],
                (EditText) bindings[9],
                (ProgressBar) bindings[10],
                (Toolbar) bindings[3],
                (TextView) bindings[4]
        );
        if (this.contentBinding != null) {
            // Sets the included button binding's mContainingBinding to this binding.
            this.contentBinding.mContainingBinding = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        // Tagging the root lets DataBindingUtil.getBinding find this binding from the view.
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with 2 and schedules the first pass, which sets the button text.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags together under the lock keeps changes that arrive during
        // the pass for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The button text is set only on a full invalidation; a field change on the button sets
        // bit 0x1, which this test ignores.
        if ((dirtyFlags & 0x2L) != 0L) {
            ViewTextBinder.bindStringResource(mRoot, R.string.feedback_send_button, this.contentBinding);
        }
        // Runs on every pass, so the button applies the text just given to it as well as its own
        // changes.
        this.contentBinding.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is dropped; the button is then invalidated
            // in its own right.
            mDirtyFlags = 2L;
        }
        this.contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 of local field 0 sets bit 0x1 and returns true; anything else returns
        // false.
        switch (localFieldId) {
            case 0:
                RaboButtonBinding button = (RaboButtonBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
}
