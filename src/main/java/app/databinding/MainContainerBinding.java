/*
 * Binds a main container layout that has no binding expressions or included layouts. The
 * constructor maps nine view slots into the superclass fields, clears the mapping tag on the
 * header layout and registers itself on the root. A single dirty bit only tracks whether the first
 * pass has run, and executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.karumi.dexter.R;

public class MainContainerBinding extends HeaderBinding2 {
    /**
     * Maps view ids to slots 1 to 8; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.content, 1);
        VIEW_IDS.put(com.mividex.pinbox.mpos.R.id.fragment_container, 2);
        VIEW_IDS.put(com.mividex.pinbox.mpos.R.id.fragment_container_content, 3);
        VIEW_IDS.put(com.mividex.pinbox.mpos.R.id.content_fullscreen, 4);
        VIEW_IDS.put(com.mividex.pinbox.mpos.R.id.filter_container, 5);
        VIEW_IDS.put(com.mividex.pinbox.mpos.R.id.filter_title, 6);
        VIEW_IDS.put(com.mividex.pinbox.mpos.R.id.filter_amount, 7);
        VIEW_IDS.put(com.mividex.pinbox.mpos.R.id.filter_clear_title, 8);
    }

    public long dirtyFlags;

    public MainContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Null includes and nine slots, one for the root plus the eight ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    private MainContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so no included or observable object ever reaches
        // onFieldChange.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (LinearLayout) bindings[1], (FrameLayout) bindings[4], (TextView) bindings[7], (TextView) bindings[8], (RelativeLayout) bindings[5], (TextView) bindings[6], (FrameLayout) bindings[2], (FrameLayout) bindings[3]);
        this.dirtyFlags = -1L;
        this.headerLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view.
        root.setTag(com.mividex.pinbox.mpos.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply; clearing the flag only makes hasPendingBindings
            // return false.
            this.dirtyFlags = 0;
        }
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
            // One bit is enough to mark that a pass is pending.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        // No fields are observed, so nothing can make this binding dirty.
        return false;
    }
}
