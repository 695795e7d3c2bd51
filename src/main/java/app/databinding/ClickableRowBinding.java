/*
 * Binds a clickable row with a title text and a value text whose color and visibility follow bound
 * state. Each setter stores its value, ORs one bit into dirtyFlags and requests a rebind.
 * executeBindings takes and clears the mask under the lock, then updates only the views whose bits
 * are set. invalidateAll sets 0x10, which every mask in executeBindings includes, so a full pass
 * touches all views and is the only pass that attaches the click listener; clicks reach
 * onItemClick and are forwarded to the model.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.listener.PositionClickListener;
import app.base.ClickListener;

import com.mividex.pinbox.mpos.R;

public class ClickableRowBinding extends DetailBinding implements PositionClickListener.Callback {

  public final TextView titleView;
  public long dirtyFlags = -1;
  public final TextView valueView;
  /**
   * Created once in the constructor with id 1 and this binding as callback, so the same listener
   * is reused on every rebind.
   */
  public final View.OnClickListener clickListener;

  public ClickableRowBinding(DataBindingComponent paramDataBindingComponent, View paramView) {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(
        paramDataBindingComponent, paramView, 3, null, null));
  }

  private ClickableRowBinding(DataBindingComponent paramDataBindingComponent, View paramView,
      Object[] arrayOfObject) {
    super(paramDataBindingComponent, paramView, 0, (LinearLayout) arrayOfObject[0]);
    ((LinearLayout) arrayOfObject[0]).setTag(null);
    this.titleView = (TextView) arrayOfObject[1];
    this.titleView.setTag(null);
    this.valueView = (TextView) arrayOfObject[2];
    this.valueView.setTag(null);
    paramView.setTag(R.id.dataBinding, this);
    this.clickListener = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void setDescription(String description) {
    // The argument is kept in siteName, which executeBindings writes into valueView; bit 0x8
    // drives the value text and its visibility.
    this.siteName = description;
    synchronized (this) {
      this.dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(67);
    requestRebind();
  }

  @Override
  public void setEditable(boolean paramBoolean) {
    this.editable = paramBoolean;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(68);
    requestRebind();
  }

  @Override
  public void setModel(ClickListener clickListener) {
    this.model = clickListener;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(8);
    requestRebind();
  }

  @Override
  public void setSiteName(String siteName) {
    // Kept in description, which executeBindings shows in titleView under mask 0x14.
    this.description = siteName;
    synchronized (this) {
      this.dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(98);
    requestRebind();
  }

  @Override
  public final void onItemClick(int paramInt, View paramView) {
    ClickListener clickListener = this.model;
    // With no model set, a click is ignored.
    if ((clickListener != null) ? true : false) {
      clickListener.onClick();
    }
  }

  @Override
  public void executeBindings() {
    long dirty_flags = 0;
    synchronized (this) {
      dirty_flags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    //region LOCAL_VARIABLES:
    boolean editable = this.editable;
    String description = this.description;
    String siteName = this.siteName;
    int visibility = 0;
    boolean descriptionEmpty;
    int color = 0;
    //endregion
    // field name -  type
    // editable -  boolean
    // description -  String
    // siteName -  String

    // the value view is hidden when there is no text to show
    if((dirty_flags & 0x18L) != 0) {
      // Example: a null or empty siteName gives GONE; any other text leaves visibility at 0, which
      // is View.VISIBLE.
      descriptionEmpty = TextUtils.isEmpty(siteName);
      if ((dirty_flags & 0x18L) != 0){
        if(descriptionEmpty){
          dirty_flags |= 0x100L;
        }else {
          dirty_flags |= 0x80L;
        }
      }
      if(descriptionEmpty){
        visibility = View.GONE;
      }
    }

    // the text color follows the editable state
    if((dirty_flags & 0x11L) != 0) {
      // Mask 0x11 covers setEditable (0x1) and invalidateAll (0x10); editable true picks
      // R.color.iron, false picks R.color.rabo_blue.
      if(editable){
        dirty_flags |= 0x40L;
      }else {
        dirty_flags |= 0x20L;
      }
      if(editable){
        color = ViewDataBinding.getColorFromResource(valueView, R.color.iron);
      }else {
        color = ViewDataBinding.getColorFromResource(valueView, R.color.rabo_blue);
      }
    }
    // Mask 0x14 means a setSiteName call (0x4) or a full invalidate (0x10) refreshes the title.
    if ((dirty_flags & 0x14L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, description);
    }
    if ((dirty_flags & 0x11L) != 0) {
      this.valueView.setTextColor(color);
    }
    if ((dirty_flags & 0x18L) != 0) {
      TextViewBindingAdapter.setText(this.valueView, siteName);
      this.valueView.setVisibility(visibility);
    }
    // Only bit 0x10 attaches the listener, so it is set on the first bind and after each
    // invalidateAll, never by a setter alone.
    if ((dirty_flags & 0x10) != 0) {
      this.valueView.setOnClickListener(clickListener);
    }
  }

  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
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
      // Bit 0x10 alone gives a full rebind, because every mask in executeBindings includes it.
      this.dirtyFlags = 16L;
    }
    requestRebind();
  }
}
