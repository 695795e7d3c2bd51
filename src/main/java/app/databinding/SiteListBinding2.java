/*
 * Binds a layout whose root linear layout holds a site list container found by id. No view carries
 * an expression, so executeBindings only clears the dirty flags. invalidateAll sets bit 0x1 and
 * requests a rebind, and hasPendingBindings stays true until that rebind runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class SiteListBinding2 extends ContainerBinding3 {
  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags = -1L;

  public SiteListBinding2(DataBindingComponent bindingComponent, View root) {
    // Two slots are mapped: 0 is the tagged root, and 1 is the list found through sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private SiteListBinding2(DataBindingComponent bindingComponent,  View root,  Object[] bindings) {
    super(bindingComponent, root, 0
        ,  (LinearLayout) bindings[1]
        );
    ((LinearLayout) bindings[0]).setTag(null);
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
    sViewsWithIds.put(R.id.site_list, 1);
  }

}
