/*
 * Binds two frames and sets their transparency from the checked flag. setChecked stores the flag,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll resets the flags to 0x2.
 * executeBindings takes and clears the flags under the lock. When bit 0x1 or 0x2 is set, it gives
 * the first frame alpha 0.6 if checked and 0 otherwise, and the second frame 0.4 if checked and
 * 1.0 otherwise.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;


public class DimmableBinding extends DualFrameBinding {
  public long dirtyFlags = -1L;

  public DimmableBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }
  private DimmableBinding(DataBindingComponent bindingComponent,  View root,  Object[] bindings) {
    super(bindingComponent, root, 0
        ,  (FrameLayout) bindings[2]
        ,  (FrameLayout) bindings[1]
        );
    this.firstFrame.setTag(null);
    this.secondFrame.setTag(null);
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
        dirtyFlags = 0x2L;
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
    long dirtyFlags_ = 0;
    synchronized(this) {
      dirtyFlags_ = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    float rightAlpha;
    float leftAlpha = 0.0f;
    // Read once into a local so both alpha values come from the same snapshot.
    boolean checked_ = checked;

    if ((dirtyFlags_ & 0x03L) != 0) {
        if ((dirtyFlags_ & 0x03L) != 0) {
            if (checked_) {
                dirtyFlags_ |= 0x8L | 0x20L;
            } else {
                dirtyFlags_ |= 0x4L | 0x10L;
            }
        }
        if (checked_) {
            leftAlpha = 0.6f;
        }
        // Example: checked = true gives first 0.6 and second 0.4; checked = false gives first 0
        // and second 1.0.
        rightAlpha = (checked_) ? 0.4f : 1.0f;
    } else {
        // Reached only when no bit in 0x03 is set, and then neither alpha is applied.
        rightAlpha = 0.0f;
    }
    if ((dirtyFlags_ & 0x03L) != 0) {
      firstFrame.setAlpha(leftAlpha);
      secondFrame.setAlpha(rightAlpha);
    }
  }
  @Override
  public void setChecked(boolean Checked) {

    this.checked = Checked;
    synchronized(this) {
      // dirtyFlags
      dirtyFlags |= 0x1L;
    }

    notifyPropertyChanged(45);
    super.requestRebind();
  }
}
