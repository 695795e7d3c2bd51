/*
 * Concrete binding for a title layout: a LinearLayout container holding one TextView. It has no
 * variables or expressions, so after the constructor's invalidateAll, the only work
 * executeBindings does is clear the pending mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class TitleBinding3 extends TitleLabelBinding {

    public long dirtyFlags = -1L;

    public TitleBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the container is in slot 0 and txt_title is placed in slot 1 through
        // VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private TitleBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0],
                (TextView) bindings[1]);
        container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind; clearing the mask makes hasPendingBindings return false.
        synchronized (this) {
            dirtyFlags = 0;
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
            // Only whether the mask is nonzero is ever tested, so this value just schedules one
            // pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The title TextView has an id but no binding expression, so it is found by id and put in
        // slot 1.
        VIEW_IDS.put(R.id.txt_title, 1);
    }

}
