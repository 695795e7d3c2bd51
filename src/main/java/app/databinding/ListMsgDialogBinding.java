/*
 * Binds list_msg_dialog, which has no variables. The constructor maps the ListView and the
 * TextView into slots 1 and 2, passes them to the base class without the root, tags the root and
 * forces the first pass. Binding passes only clear the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

/**
 * Binding of the list_msg_dialog layout: a list and the text shown above it. The layout binds no
 * variables, so one dirty bit (1) only marks the initial pass.
 */
public class ListMsgDialogBinding extends ListBinding5 {

    /**
     * Maps view ids to slot indexes; the private constructor reads bindings[1] and bindings[2] by
     * these numbers.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        // Slot 0 is the root; the list and the text have ids.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.list_view, 1);
        VIEW_IDS.put(R.id.empty_text, 2);
    }

    public long mDirtyFlags = -1L;

    public ListMsgDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private ListMsgDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the widget types in the layout, or binding fails here.
        super(bindingComponent, root, 0, (ListView) bindings[1], (TextView) bindings[2]);
        root.setTag(null);
        // With this stored under R.id.dataBinding, DataBindingUtil.getBinding returns it for the
        // root.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static ListMsgDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.list_msg_dialog, root, attachToRoot);
    }

    public static ListMsgDialogBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.list_msg_dialog, null, false);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only clears the pending flags.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone marks that a pass is due.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change never triggers a rebind.
        return false;
    }
}
