/*
 * Binds a footer with a badge row, a count text and a reset button, none of which has an
 * expression, so executeBindings only clears the dirty flags. invalidateAll sets the single bit
 * 0x1, and hasPendingBindings reports it until the next rebind. The id table places the
 * total-filters text at index 1 and the reset button at index 2; the root layout is at 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class FilterFooterBinding extends ProductFooterBase {
  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1L;

  public FilterFooterBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots are mapped: the root is found by its tag and the other two by the ids in
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private FilterFooterBinding(DataBindingComponent bindingComponent,  View root,  Object[] bindings) {
    super(bindingComponent, root, 0
        ,  (TextView) bindings[2]
        ,  (LinearLayout) bindings[0]
        ,  (TextView) bindings[1]
        );
    // Removes the binding tag left on the view once mapping is done.
    this.badgeLayout.setTag(null);
    // root
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object _changedVariable, int type) {
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_total_filters, 1);
    sViewsWithIds.put(R.id.btn_reset, 2);
  }

}
