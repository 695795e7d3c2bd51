/*
 * Binds one title string to a TextView. setTitle stores it, sets bit 0x1 and requests a rebind;
 * invalidateAll sets 0x2. executeBindings writes the stored title when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mividex.pinbox.mpos.R;

public class SingleTextBinding extends TitleBinding4 {

  public static final SparseIntArray sViewsWithIds;
  public final TextView textView;
  public long dirtyFlags = -1;

  public SingleTextBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView,
        ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 3, null,
            sViewsWithIds));
  }

  private SingleTextBinding(DataBindingComponent paramDataBindingComponent, View paramView,
      Object[] arrayOfObject) {
    // Slot 2 (main_layout) goes to TitleBinding4. Slot 1, the text view, has no entry in
    // sViewsWithIds, so mapBindings finds it through its binding tag.
    super(paramDataBindingComponent, paramView, 0, (LinearLayout) arrayOfObject[2]);
    ((LinearLayout) arrayOfObject[0]).setTag(null);
    this.textView = (TextView) arrayOfObject[1];
    this.textView.setTag(null);
    paramView.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setTitle(String stringTitle) {
    this.title = stringTitle;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(98);
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirt_val = 0;
    synchronized (this) {
      dirt_val = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String tittleString = this.title;
    // Mask 0x3 joins both sources. After construction the mask is 0x2, so the title, null until
    // setTitle, is written once; later setTitle calls set 0x1.
    if ((dirt_val & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.textView, tittleString);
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
      this.dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.main_layout, 2);
  }
}
