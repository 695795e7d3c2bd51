package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.key_pad.CustomKeypadButton;

/**
 * Keypad binding; twelve buttons are mapped by id into slots 1 to 12, slot 0 is the layout.
 */
public class KeypadBinding2 extends KeypadLayoutBinding  {

  public static final SparseIntArray sparseIds;
  static {
    sparseIds = new SparseIntArray();
    sparseIds.put(R.id.btn_1, 1);
    sparseIds.put(R.id.btn_2, 2);
    sparseIds.put(R.id.btn_3, 3);
    sparseIds.put(R.id.btn_4, 4);
    sparseIds.put(R.id.btn_5, 5);
    sparseIds.put(R.id.btn_6, 6);
    sparseIds.put(R.id.btn_7, 7);
    sparseIds.put(R.id.btn_8, 8);
    sparseIds.put(R.id.btn_9, 9);
    sparseIds.put(R.id.btn_10, 10);
    sparseIds.put(R.id.btn_11, 11);
    sparseIds.put(R.id.btn_12, 12);
  }
  public long mDirtyFlags = -1L;

  public KeypadBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots: the layout plus twelve buttons.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sparseIds));
  }

  private KeypadBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order is not slot order: slots 10, 11 and 12 are passed right after slot 1, so keep
    // the superclass parameter order in step when changing the layout.
    super(bindingComponent, root, 0, (CustomKeypadButton) bindings[1],
        (CustomKeypadButton) bindings[10], (CustomKeypadButton) bindings[11],
        (CustomKeypadButton) bindings[12], (CustomKeypadButton) bindings[2],
        (CustomKeypadButton) bindings[3], (CustomKeypadButton) bindings[4],
        (CustomKeypadButton) bindings[5], (CustomKeypadButton) bindings[6],
        (CustomKeypadButton) bindings[7], (CustomKeypadButton) bindings[8],
        (CustomKeypadButton) bindings[9], (LinearLayout) bindings[0]);
    this.keypadLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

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
      // No variables exist, so one bit is the whole dirty state.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
    return false ;
  }

  /**
   * Nothing is bound; this only clears the flags so hasPendingBindings turns false.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      // Reset the flags
      mDirtyFlags = 0;
    }
  }
}
