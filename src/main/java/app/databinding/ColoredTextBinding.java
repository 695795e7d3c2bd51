/*
 * Binds a two-view row (a container and a label), and on a full rebind it paints the label in a
 * fixed color resource and passes null text to it. Changes are tracked in one dirty-flag word:
 * invalidateAll sets bit 0x4, hasPendingBindings reports any nonzero flags, and executeBindings
 * takes and clears the flags under the object lock before touching views. No observable fields are
 * watched, so the label only updates after invalidateAll.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class ColoredTextBinding extends LabelRowBinding {
  /**
   * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to 0x4.
   */
  public long dirtyFlags = -1L;

  public ColoredTextBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated tree into an array of 2 views; the private constructor casts
    // index 0 to the container and index 1 to the label.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }
  private ColoredTextBinding(DataBindingComponent bindingComponent,  View root,  Object[] bindings) {
    super(bindingComponent, root, 0
        ,  (LinearLayout) bindings[0]
        ,  (TextView) bindings[1]
        );
    this.container.setTag(null);
    this.label.setTag(null);
    // root
    root.setTag(R.id.dataBinding, this);
    // Schedules the first bind; without it the label keeps its layout defaults until something
    // invalidates.
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object _changedVariable, int type) {
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x4L;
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
    int labelTextColorId = 0;

    // Bit 0x4 from invalidateAll falls inside mask 0x06, so a full invalidation reloads the color
    // through the label's context.
    if ((dirtyFlags_ & 0x06L) != 0) {
        if ((dirtyFlags_ & 0x06L) != 0) {
            dirtyFlags_ |= 0x8L;
        }
        labelTextColorId = ViewDataBinding.getColorFromResource(label, R.color.ore);
    }
    if ((dirtyFlags_ & 0x06L) != 0) {
      label.setTextColor(labelTextColorId);
    }
    // Mask 0x05 also contains 0x4, so the same invalidation writes null text to the label.
    if ((dirtyFlags_ & 0x05L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(label, null);
    }
  }
}
