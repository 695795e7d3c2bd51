/*
 * Binds the filter screen layout: seven mapped views are passed to the parent in its constructor
 * order, and two parent slots are given null. Nothing here has an expression, so executeBindings
 * only clears the flags, and invalidateAll marks bit 0x1 and schedules a rebind. The id table maps
 * the fragment container, the fullscreen content, the filter container and the three filter texts
 * to slots 1 through 6.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class FilterFragmentBinding extends HeaderBinding2 {
  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1L;

  public FilterFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private FilterFragmentBinding(DataBindingComponent bindingComponent,  View root,  Object[] bindings) {
    // Slot 0 is the root relative layout; the parent's second and last parameters receive null
    // here.
    super(bindingComponent, root, 0
        ,  (RelativeLayout) bindings[0]
        ,  null
        ,  (FrameLayout) bindings[2]
        ,  (TextView) bindings[5]
        ,  (TextView) bindings[6]
        ,  (RelativeLayout) bindings[3]
        ,  (TextView) bindings[4]
        ,  (FrameLayout) bindings[1]
        ,  null
        );
    this.headerLayout.setTag(null);
    // root
    root.setTag(R.id.dataBinding, this);
    // Leaves the flags nonzero until the first executeBindings, so hasPendingBindings reports true
    // right after construction.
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
    sViewsWithIds.put(R.id.fragment_container, 1);
    sViewsWithIds.put(R.id.content_fullscreen, 2);
    sViewsWithIds.put(R.id.filter_container, 3);
    sViewsWithIds.put(R.id.filter_title, 4);
    sViewsWithIds.put(R.id.filter_amount, 5);
    sViewsWithIds.put(R.id.filter_clear_title, 6);
  }

}
