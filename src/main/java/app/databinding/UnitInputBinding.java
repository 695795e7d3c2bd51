/*
 * Binding for a layout whose root RelativeLayout holds a RaboTextfield found by its etxt_unit id
 * and a LinearLayout found by its preselected_options id. It declares no variables, so its only
 * state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfield;

public class UnitInputBinding extends RaboTextfieldBinding {
  
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public long mDirtyFlags = -1L;
  
  static {
    sViewsWithIds.put(R.id.etxt_unit, 1);
    sViewsWithIds.put(R.id.preselected_options, 2);
  }
  
  public UnitInputBinding(DataBindingComponent bindingComponent, View view) {
    // The three slots hold the root at slot 0, the text field at slot 1 and the options container
    // at slot 2, as mapped in sViewsWithIds.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
  }
  
  private UnitInputBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0, (RaboTextfield)bindings[1], (LinearLayout)bindings[2]);
    ((RelativeLayout)bindings[0]).setTag(null);
    // This lets DataBindingUtil.getBinding find this binding from the root view.
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      // With nothing to bind, a pass only clears the flag, after which hasPendingBindings returns
      // false.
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
