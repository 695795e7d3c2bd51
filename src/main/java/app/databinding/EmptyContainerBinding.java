/*
 * Binds a layout made of a single LinearLayout root with no variables or observed fields. The
 * one-slot mapping yields that root, which the constructor passes to the parent, and the dirty
 * flags only record whether a first pass is still pending.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;

public class EmptyContainerBinding extends BaseLinearBinding3  {

  /**
   * Set to 0x1 by invalidateAll and simply zeroed by executeBindings, because there is nothing to
   * write.
   */
  public long mDirtyFlags = -1L;

  public EmptyContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings with one slot, no includes and no id map returns only the root LinearLayout,
    // which the parent receives along with the value 2.
    super(bindingComponent, root, 0,
        (LinearLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0], 2);
    this.root.setTag(null);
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
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int bindingId) {
    return false ;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Reset the flags
      mDirtyFlags = 0;
    }
  }
}
