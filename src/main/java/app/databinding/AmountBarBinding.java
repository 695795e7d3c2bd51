/*
 * Binds a fixed amount-bar layout that has no bound variables. The constructor maps the inflated
 * tree into an eight-slot array through the id table built in the static block, hands the typed
 * views to AmountBarBase, registers itself on the root and schedules one bind. executeBindings
 * only clears the dirty mask, so hasPendingBindings is true from construction, and after each
 * invalidateAll, until a bind runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class AmountBarBinding extends AmountBarBase {

  public static final SparseIntArray sViewsWithIds;
  public long dirtyFlags = -1;

  public AmountBarBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView,
        ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 8, null,
            sViewsWithIds));
  }

  private AmountBarBinding(DataBindingComponent paramDataBindingComponent, View paramView,
      Object[] arrayOfObject) {
    // Argument order differs from slot order: slot 6 (bar) goes first and slot 1 (txt_title) last.
    // Each cast must match the view type of the id that the static block maps to that slot.
    super(paramDataBindingComponent, paramView, 0, (LinearLayout) arrayOfObject[6],
        (RelativeLayout) arrayOfObject[4], (ImageView) arrayOfObject[3],
        (TextView) arrayOfObject[7], (TextView) arrayOfObject[5], (TextView) arrayOfObject[2],
        (TextView) arrayOfObject[1]);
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
    sViewsWithIds.put(R.id.txt_title, 1);
    sViewsWithIds.put(R.id.txt_subtitle, 2);
    sViewsWithIds.put(R.id.img_icon, 3);
    sViewsWithIds.put(R.id.bar_container, 4);
    sViewsWithIds.put(R.id.txt_amount_back, 5);
    sViewsWithIds.put(R.id.bar, 6);
    sViewsWithIds.put(R.id.txt_amount, 7);
  }
}
