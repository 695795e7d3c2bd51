/*
 * Binds a row with a title and a subtitle inside a clickable container. setTitle sets bit 0x2,
 * setSubtitle sets 0x4 and invalidateAll sets 0x8. executeBindings clears the mask under the lock
 * and writes each text only when its own bit or 0x8 is set. The container's click listener is
 * attached only on passes with 0x8.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.listener.PositionClickListener;

import com.mividex.pinbox.mpos.R;

public class TextRowBinding extends FieldBinding implements PositionClickListener.Callback {

  public final TextView titleView;
  public final TextView subtitleView;
  public long dirtyFlags = -1;
  /**
   * Made once with callback id 1 and this binding as target, so clicks on the container reach
   * onItemClick.
   */
  public final View.OnClickListener clickListener;

  public TextRowBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    // No id table is passed, so all three slots are filled from binding tags on the views.
    this(paramDataBindingComponent, paramView,
        ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 3, null, null));
  }

  private TextRowBinding(DataBindingComponent paramDataBindingComponent, View paramView,
      Object[] arrayOfObject) {
    super(paramDataBindingComponent, paramView, 0, (LinearLayout) arrayOfObject[0]);
    ((LinearLayout) arrayOfObject[0]).setTag(null);
    this.titleView = (TextView) arrayOfObject[1];
    this.titleView.setTag(null);
    this.subtitleView = (TextView) arrayOfObject[2];
    this.subtitleView.setTag(null);
    paramView.setTag(R.id.dataBinding, this);
    this.clickListener = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void setSubtitle(String subtitleString) {
    this.subtitle = subtitleString;
    synchronized (this) {
      this.dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(131);
    requestRebind();
  }

  @Override
  public void setTitle(String titleString) {
    this.title = titleString;
    synchronized (this) {
      this.dirtyFlags |= 0x2;
    }
    notifyPropertyChanged(100);
    requestRebind();
  }

  @Override
  public final void onItemClick(int paramInt, View paramView) {
  }

  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirt_val = 0;
    String titleString = null;
    String subtitleString = null;
    synchronized (this) {
      dirt_val = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    titleString = this.title;
    subtitleString = this.subtitle;
    // 0xA is setTitle's 0x2 plus 0x8, and 0xC is setSubtitle's 0x4 plus 0x8. Example: a lone
    // setSubtitle since the last pass gives 0x4, so only the subtitle changes; after
    // invalidateAll, 0x8 refreshes both texts and the listener.
    long dirtyUnion = dirt_val & 0xA;
    long dirtyIntersection = dirt_val & 0xC;
    if ((dirt_val & 0x8) != 0) {
      this.container.setOnClickListener(clickListener);
    }

    if (dirtyUnion != 0) {
      TextViewBindingAdapter.setText(this.titleView, titleString);
    }
    if (dirtyIntersection != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, subtitleString);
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
      this.dirtyFlags = 0x8L;
    }
    requestRebind();
  }
}
