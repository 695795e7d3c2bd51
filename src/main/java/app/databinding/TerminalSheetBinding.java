/*
 * Binding for the fragment_sheet_terminal_connect layout: a LinearLayout root with one FrameLayout
 * container and no bound variables. The constructor maps the two views and passes the container to
 * the FrameBinding3 superclass. One dirty bit is set by invalidateAll, cleared by executeBindings
 * and read by hasPendingBindings. Static inflate methods build an instance through
 * DataBindingUtil.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class TerminalSheetBinding extends app.databinding.FrameBinding3 {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The container is the only view found by id, in slot 1.
        sViewsWithIds.put(R.id.container_terminal_sheet, 1);
    }
    public long mDirtyFlags = -1L;

    public TerminalSheetBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the container at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private TerminalSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the FrameLayout that the superclass stores.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding return this binding for the root.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first bind, which clears the bit.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int flag) {
        // There are no observed fields, so no change ever asks for a rebind.
        return false;
    }

  /** Inflates the fragment_sheet_terminal_connect layout and builds its binding. */
  public static TerminalSheetBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil picks the concrete binding for this layout. attachToRoot decides whether the
    // root is added to root.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_sheet_terminal_connect, root, attachToRoot);
  }

  /**
   * With no parent, the root view is returned unattached.
   */
  public static TerminalSheetBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
