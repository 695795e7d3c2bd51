/*
 * Binds an option-selector layout with no bound variables. The constructor maps the tree into
 * eight slots through the id table built in the static block, hands the typed views to
 * OptionSelectorBase, registers itself on the root and schedules one bind. After that,
 * executeBindings only clears the dirty mask.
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
import com.mividex.pinbox.mpos.ui.custom_views.rabo_option_selector.RaboOptionSelector;

public class OptionSelectorBinding extends OptionSelectorBase {

  public static final SparseIntArray sViewsWithIds;
  public long dirtyFlags = -1;

  public OptionSelectorBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView,
        ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 8, null,
            sViewsWithIds));
  }

  private OptionSelectorBinding(DataBindingComponent paramDataBindingComponent, View paramView,
      Object[] arrayOfObject) {
    // The root in slot 0 also goes to the base. The other views do not follow slot order: slot 6
    // (btn_remove) is the leading ImageView and slot 3 (txt_placeholder) is the last TextView.
    super(paramDataBindingComponent, paramView, 0, (ImageView) arrayOfObject[6],
        (LinearLayout) arrayOfObject[0], (RelativeLayout) arrayOfObject[1],
        (RaboOptionSelector) arrayOfObject[7], (LinearLayout) arrayOfObject[4],
        (TextView) arrayOfObject[2], (TextView) arrayOfObject[5], (TextView) arrayOfObject[3]);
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
    // Each id must map to the slot that the constructor casts to the matching view type.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_display, 1);
    sViewsWithIds.put(R.id.txt_amount, 2);
    sViewsWithIds.put(R.id.txt_placeholder, 3);
    sViewsWithIds.put(R.id.options, 4);
    sViewsWithIds.put(R.id.txt_hint, 5);
    sViewsWithIds.put(R.id.btn_remove, 6);
    sViewsWithIds.put(R.id.option_selector, 7);
  }
}
