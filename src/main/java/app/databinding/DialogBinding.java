/*
 * Binds a dialog layout with header, label, title, cancel, message, divider, option and button
 * views. The constructor maps ten ids into slots 1 to 10, with the root in slot 0, and passes them
 * to DetailsPanelBinding in a reordered parameter list. No variables are bound, so executeBindings
 * only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;

public class DialogBinding extends DetailsPanelBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.header, 1);
    viewIdMap.put(R.id.label, 2);
    viewIdMap.put(R.id.label_text, 3);
    // The title and message ids come from the com.karumi.dexter R class instead of the app's R, so
    // these two entries follow that class's ids.
    viewIdMap.put(com.karumi.dexter.R.id.title, 4);
    viewIdMap.put(R.id.btn_cancel, 5);
    viewIdMap.put(com.karumi.dexter.R.id.message, 6);
    viewIdMap.put(R.id.divider, 7);
    viewIdMap.put(R.id.btn_option, 8);
    viewIdMap.put(R.id.icon_button, 9);
    viewIdMap.put(R.id.text_button, 10);
  }

  public DialogBinding(DataBindingComponent bindingComponent, View root) {
    // Eleven slots: the root plus the ten mapped ids.
    this(bindingComponent, root, 0, mapBindings(bindingComponent, root, 11, null, viewIdMap));
  }

  private DialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      Object[] bindings) {
    // Slots follow viewIdMap, so parameter names differ from the ids. For example, btn_cancel
    // (slot 5) becomes dismissButton, the root (slot 0) becomes footerRow, message (slot 6)
    // becomes value and title (slot 4) becomes label.
    this(bindingComponent, root, localFieldCount, /* 0 */ (TextView) bindings[5],
    /* 1 */ (LinearLayout) bindings[8],
    /* 2 */ (View) bindings[7],
    /* 3 */ (LinearLayout) bindings[1],
    /* 4 */ (ImageView) bindings[9],
    /* 5 */ (FrameLayout) bindings[2],
    /* 6 */ (TextView) bindings[3],
    /* 7 */ (LinearLayout) bindings[0],
    /* 8 */ (TextView) bindings[6],
    /* 9 */ (TextView) bindings[10],
    /* 10 */ (TextView) bindings[4]
    );
  }

  private DialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView dismissButton,
      LinearLayout optionButton,
      View divider,
      LinearLayout headerView,
      ImageView iconButton,
      FrameLayout leftView,
      TextView rightLabel,
      LinearLayout footerRow,
      TextView value,
      TextView buttonLabel,
      TextView label) {
    super(bindingComponent, root, localFieldCount, dismissButton, optionButton, divider, headerView, iconButton, leftView, rightLabel, footerRow, value, buttonLabel, label);
    // footerRow is the root LinearLayout from slot 0, so this clears the root's tag before the
    // next line tags it with this binding.
    this.footerRow.setTag(null);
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
   * Starts with all bits set; invalidateAll narrows it to 0x1, and executeBindings clears it
   * without touching any view.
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
