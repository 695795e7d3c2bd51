/*
 * Binds fragment_help, which has no variables. The constructor maps five id'd views into slots 1
 * to 5, hands them to the base class, tags the root and forces the first pass. executeBindings has
 * nothing to apply and only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

/**
 * Binding of the fragment_help layout: a toolbar, a search input with its icons and the list of
 * help topics. The layout binds no variables, so one dirty bit (1) only marks the initial pass.
 */
public class FragmentHelpBinding extends BaseListToolbarBinding {

    /**
     * Keys are view ids and values are slot indexes; the casts in the private constructor read the
     * slots by these same numbers, so both must change together.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.icon, 1);
        VIEW_IDS.put(R.id.clear_icon, 2);
        VIEW_IDS.put(R.id.input, 3);
        VIEW_IDS.put(R.id.list, 4);
        VIEW_IDS.put(R.id.toolbar, 5);
    }

    public long mDirtyFlags = -1L;

    public FragmentHelpBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: slot 0 for the root plus the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private FragmentHelpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 (the root) is not passed on. A view with one of these ids but another widget type
        // would fail the cast here.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (EditText) bindings[3], (RecyclerView) bindings[4], (Toolbar) bindings[5]);
        root.setTag(null);
        // Makes DataBindingUtil.getBinding on the root return this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static FragmentHelpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_help, root, attachToRoot);
    }

    public static FragmentHelpBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_help, null, false);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so only the pending state is cleared.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first executeBindings after construction or after invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so nothing triggers a rebind.
        return false;
    }
}
