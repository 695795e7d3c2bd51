/*
 * Binding for a layout whose root LinearLayout wraps a RadioGroup found by its tab_layout id.
 * Because it declares no variables, its dirty flag only records whether a pass is still owed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;

public class TabLayoutBinding extends RadioGroupBinding {
  
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public long mDirtyFlags = -1L;
  
  static {
    sViewsWithIds.put(R.id.tab_layout, 1);
  }
  
  public TabLayoutBinding(DataBindingComponent bindingComponent, View view) {
    // The two slots hold the root at slot 0 and the RadioGroup at slot 1, as mapped in
    // sViewsWithIds.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
  }
  
  private TabLayoutBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0, (RadioGroup)bindings[1]);
    ((LinearLayout)bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    // With nothing to bind, a pass only clears the flag, after which hasPendingBindings returns
    // false.
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit is enough because no view depends on any variable, and requestRebind then
      // schedules the pass that clears it.
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
