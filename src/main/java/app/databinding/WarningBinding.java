/*
 * Binds a warning layout with a LinearLayout root and one text view mapped from txt_warning into
 * slot 1; both are passed to LinearTextBinding. No variables are bound, so executeBindings only
 * clears the flags. The root view is tagged with this binding so that DataBindingUtil can find it
 * from the view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;

public class WarningBinding extends LinearTextBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.txt_warning, 1);
  }

  public WarningBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: the root at 0 and txt_warning at 1.
    this(bindingComponent, root, 0, mapBindings(bindingComponent, root, 2, null, viewIdMap));
  }

  private WarningBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      Object[] bindings) {
    this(bindingComponent, root, localFieldCount, /* 0 */ (LinearLayout) bindings[0],
    /* 1 */ (TextView) bindings[1]
    );
  }

  private WarningBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      LinearLayout root$,
      TextView warningText) {
    super(bindingComponent, root, localFieldCount, root$, warningText);
    // this.root refers to a field, not to the View parameter that the next line tags with this
    // binding.
    this.root.setTag(null);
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
   * Starts all ones; invalidateAll narrows it to 0x1, and executeBindings clears it without
   * touching any view.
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
