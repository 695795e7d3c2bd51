/*
 * Concrete binding for a feedback screen with a toolbar, a content container and three image
 * buttons. It has no bound expressions, so its dirty flags only track whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;

public class FeedbackBinding4 extends ToolbarLayoutBinding3 {

    // Binding fields
    public long dirtyFlags = -1;

    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root, so
     * the ids use slots 1 to 5.
     */
    public static final SparseIntArray feedbackIdMap;

    static {
        feedbackIdMap = new SparseIntArray();
        feedbackIdMap.put(R.id.toolbar, 1);
        feedbackIdMap.put(R.id.content_feedback, 2);
        feedbackIdMap.put(R.id.btn_sad, 3);
        feedbackIdMap.put(R.id.btn_neutral, 4);
        feedbackIdMap.put(R.id.btn_happy, 5);
    }

    public FeedbackBinding4(DataBindingComponent bindingComponent, View view) {
        // Six slots: the root plus the five mapped ids.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, feedbackIdMap));
    }

    private FeedbackBinding4(DataBindingComponent bindingComponent, View view, Object[] bindings) {

        // Slots are passed by position, so the order must match the superclass parameters: slots
        // 5, 4 and 3 are images, slot 2 is the container and slot 1 is the toolbar.
        super(bindingComponent, view, 0,
                (ImageView) bindings[5]
                , (ImageView) bindings[4]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[2]
                , (Toolbar) bindings[1]);

        ((LinearLayout) bindings[0]).setTag(null);

        // Tagging the root lets DataBindingUtil find this binding from the view later.
        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    /**
     * Only clears the pending flags under the lock; there is nothing to write to views.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
