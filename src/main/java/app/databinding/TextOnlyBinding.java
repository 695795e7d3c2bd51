/*
 * Binds a layout whose only mapped view is a TextView in slot 0. The constructor chain maps it,
 * clears its tag, tags the root with this binding and invalidates. With no bound variables,
 * executeBindings just clears the flags and onFieldChange never requests a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;

public class TextOnlyBinding extends BaseLayoutBinding {

  public TextOnlyBinding(DataBindingComponent bindingComponent, View root) {
    // One slot and no id map, so the TextView passed on is the root found in slot 0.
    this(bindingComponent, root, 0, mapBindings(bindingComponent, root, 1, null, null));
  }

  private TextOnlyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      Object[] bindings) {
    this(bindingComponent, root, localFieldCount, /* 0 */ (TextView) bindings[0]);
  }

  private TextOnlyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView flag) {
    super(bindingComponent, root, localFieldCount);
    flag.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with all bits set; invalidateAll replaces it with 0x1, so a binding stays pending until
   * executeBindings clears it.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }


}
