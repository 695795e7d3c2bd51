/*
 * Binds a layout with two RaboButton views and no bound variables. The constructor maps the tree
 * into three slots through the id table in the static block, passes both buttons to
 * DualButtonBinding, registers itself on the root and schedules one bind. executeBindings then
 * only clears the dirty mask that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.RaboButton;

public class ButtonPairBinding extends DualButtonBinding {

  public static final SparseIntArray sViewsWithIds;
  public long dirtyFlags = -1;

  public ButtonPairBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView,
        ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 3, null,
            sViewsWithIds));
  }

  private ButtonPairBinding(DataBindingComponent paramDataBindingComponent, View paramView,
      Object[] arrayOfObject) {
    // The buttons reach the base in reverse slot order: slot 2 (btn_close) first, then slot 1
    // (btn_request).
    super(paramDataBindingComponent, paramView, 0,
        (RaboButton) arrayOfObject[2], (RaboButton) arrayOfObject[1]);
    ((LinearLayout) arrayOfObject[0]).setTag(null);
    paramView.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_request, 1);
    sViewsWithIds.put(R.id.btn_close, 2);
  }
}
