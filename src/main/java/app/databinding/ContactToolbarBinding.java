/*
 * Binds a layout that holds a toolbar and a contact text view. The public constructor resolves the
 * views through mapBindings, and the private constructors pass them to LabelHostBinding and tag
 * the root with this binding. No variables are bound, so executeBindings only clears the dirty
 * flags and onFieldChange never requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;

public class ContactToolbarBinding extends LabelHostBinding {
  /**
   * Maps view ids to slots in the bindings array: toolbar to slot 1 and txt_contact to slot 2,
   * with the root LinearLayout in slot 0.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.toolbar, 1);
    viewIdMap.put(R.id.txt_contact, 2);
  }

  public ContactToolbarBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots are the root plus the two mapped ids; the null argument means the layout has no
    // included layouts.
    this(bindingComponent, root, 0, mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  private ContactToolbarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      Object[] bindings) {
    this(bindingComponent, root, localFieldCount, /* 0 */ (Toolbar) bindings[1],
    /* 1 */ (TextView) bindings[2],
    /* 2 */ (LinearLayout) bindings[0]
    );
  }

  private ContactToolbarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      Toolbar toolbar,
      TextView txtContact,
      LinearLayout root$) {
    super(bindingComponent, root, localFieldCount, toolbar, txtContact);
    // The root's tag is cleared and it is then tagged with this binding, so DataBindingUtil
    // lookups on the view return this instance.
    root$.setTag(null);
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
   * Starts with every bit set, so a binding is pending even before invalidateAll narrows it to bit
   * 0x1.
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
