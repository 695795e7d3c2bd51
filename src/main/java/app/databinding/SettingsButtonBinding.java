/*
 * Binds a layout whose root LinearLayout wraps one included outline button. The constructor maps a
 * 2-slot array, passes the included binding to the parent as content and links it to this binding.
 * On a full refresh executeBindings sets the button title from a string resource, and every pass
 * then flushes the included binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;

public class SettingsButtonBinding extends SingleContentBinding  {

  public static final ViewDataBinding.IncludedLayouts includeLayouts;
  static {
    // The include sits inside slot 0, the root, and its binding is placed in slot 1.
    includeLayouts = new ViewDataBinding.IncludedLayouts(2);
    includeLayouts.setIncludes(0,
      new String[]{"rabo_button_outline"},
      new int[]{1},
      new int[]{R.layout.rabo_button_outline});
  }
  /**
   * Bit 0x1 marks a change reported by the included button, and 0x2 is the full refresh set by
   * invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public SettingsButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includeLayouts, null));
  }

  private SettingsButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (ButtonBinding) bindings[1]);
    if (this.content != null) {
      this.content.mContainingBinding = this;
    }
    ((LinearLayout) bindings[0]).setTag(null);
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
    if (this.content.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    this.content.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
    boolean changed = false;
    // Only local field 0, the included button, is observed. A change with binding id 0 sets 0x1,
    // which on its own triggers only the child flush below.
    if (localFieldId != 0) {
      return false;
    }
    ButtonBinding changedContent = (ButtonBinding) variable;
    if (bindingId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reset the flags
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only 0x2 writes the title; when just 0x1 is set, the resource lookup is skipped.
    if ((dirtyFlags & 0x2L) != 0) {
      this.content.setTitle(
          mRoot.getResources().getString(R.string.open_product_settings));
    }
    this.content.executePendingBindings();
  }
}
