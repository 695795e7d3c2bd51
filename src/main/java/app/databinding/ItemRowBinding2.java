/*
 * Binds a menu row: a leading icon with a spacer, title, subtitle and hint texts, a start icon and
 * an end switch image inside a clickable container. Each setter stores its value, sets one dirty
 * bit and requests a rebind; executeBindings takes and clears the bits under the lock, derives
 * visibility, colour, background and drawables from the stored values, and touches only the views
 * whose mask matches. A container click goes through the PositionClickListener built in the
 * constructor to onItemClick, which calls the current item.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.listener.PositionClickListener;
import app.base.ClickListener;
import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;

import com.mividex.pinbox.mpos.R;

public class ItemRowBinding2
  extends MenuItemBinding
  implements PositionClickListener.Callback
{
  /**
   * Bits: 0x1 icon, 0x2 description, 0x4 checked, 0x8 enabled, 0x10 hint, 0x20 visible, 0x40 item,
   * 0x80 label, 0x100 highlighted, 0x200 full refresh set by invalidateAll.
   */
  public long mDirtyFlags = -1L;
  public final Space spacer;
  public final TextView titleView;
  public final TextView subtitleView;
  public final TextView hintView;
  public final ImageView startIcon;
  public final ImageView endIcon;
  public final View.OnClickListener mOnItemClickListener;
  
  public ItemRowBinding2(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // Eight slots found by tag alone, with no id map: 0 container, 1 leading icon, 2 spacer, 3
    // title, 4 subtitle, 5 hint, 6 start icon, 7 end icon.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 8, null, null));
  }
  
  private ItemRowBinding2(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    super(paramDataBindingComponent, paramView, 0, (ImageView)paramArrayOfObject[1], (LinearLayout)paramArrayOfObject[0]);
    this.iconView.setTag(null);
    this.container.setTag(null);
    this.spacer = (Space)paramArrayOfObject[2];
    this.spacer.setTag(null);
    this.titleView = (TextView)paramArrayOfObject[3];
    this.titleView.setTag(null);
    this.subtitleView = (TextView)paramArrayOfObject[4];
    this.subtitleView.setTag(null);
    this.hintView = (TextView)paramArrayOfObject[5];
    this.hintView.setTag(null);
    this.startIcon = (ImageView)paramArrayOfObject[6];
    this.startIcon.setTag(null);
    this.endIcon = (ImageView)paramArrayOfObject[7];
    this.endIcon.setTag(null);
    paramView.setTag(R.id.dataBinding, this);
    // Created before invalidateAll so the first pass, whose 0x200 bit matches the 0x204 mask,
    // already attaches it to the container.
    this.mOnItemClickListener = new PositionClickListener(this, 1);
    invalidateAll();
  }
  
  @Override
  public void executeBindings()
  {
    long l;
    synchronized (this)
    {
      l = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // Values are read into locals after the lock is released, which covered only the flags, so a
    // setter that runs after this point leaves its bit set for the next pass.
    Drawable icon = this.icon;
    String description = this.description;
    boolean checked = this.checked;
    boolean enabled = this.enabled;
    String hint = this.hint;
    boolean visible = this.visible;
    String label = this.label;
    boolean highlighted = this.highlighted;
    // Each mask pairs a property bit with 0x200; setIcon gives 0x1 & 0x201 = 1, and a null icon
    // hides both the icon and its spacer with GONE (8).
    long iconDirty = l & 0x201L;
    int iconVisibility;
    if (iconDirty != 0L)
    {
      boolean noIcon = icon == null;
      if (iconDirty != 0L) {
        // The bits ORed into l above 0x200 only record which branch was taken; of them, only
        // 0x4000 is read again further down.
        l |= noIcon ? 2097152L : 1048576L;
      }
      iconVisibility = noIcon ? 8 : 0;
    }
    else
    {
      iconVisibility = 0;
    }
    long descriptionDirty = l & 0x202L;
    int descriptionVisibility;
    if (descriptionDirty != 0L)
    {
      boolean emptyDescription = TextUtils.isEmpty(description);
      if (descriptionDirty != 0L) {
        l |= emptyDescription ? 2048L : 1024L;
      }
      descriptionVisibility = emptyDescription ? 8 : 0;
    }
    else
    {
      descriptionVisibility = 0;
    }
    int titleColor;
    boolean clickable;
    // Entered for checked, visible, highlighted or a full refresh; a checked row is not clickable
    // and gets the iron title colour, an unchecked one the darkest primary colour.
    if ((l & 0x324L) != 0L)
    {
      if ((l & 0x224L) != 0L) {
        if (checked) {
          l |= 0x8000L;
        } else {
          l |= 0x4000L;
        }
      }
      if ((l & 0x204L) != 0L) {
        l |= checked ? 131072L : 65536L;
      }
      clickable = (l & 0x304L) != 0L ? !checked : false;
      titleColor = (l & 0x204L) != 0L ? ViewDataBinding.getColorFromResource(this.titleView, checked ? R.color.iron : R.color.rabo_primary_darkest) : 0;
    }
    else
    {
      titleColor = 0;
      clickable = false;
    }
    long backgroundDirty = l & 0x208L;
    Drawable background;
    if (backgroundDirty != 0L)
    {
      if (backgroundDirty != 0L) {
        l |= enabled ? 33554432L : 16777216L;
      }
      // An enabled row gets the transparent ripple background, a disabled one the plain ripple.
      background = enabled ? AppCompatResources.getDrawable(this.container.getContext(), R.drawable.background_ripple_transparent)
          : AppCompatResources.getDrawable(this.container.getContext(), R.drawable.background_ripple);
    }
    else
    {
      background = null;
    }
    long hintDirty = l & 0x210L;
    int hintVisibility;
    if (hintDirty != 0L)
    {
      boolean emptyHint = TextUtils.isEmpty(hint);
      if (hintDirty != 0L) {
        l |= emptyHint ? 8388608L : 4194304L;
      }
      if (emptyHint) {
        hintVisibility = 8;
      } else {
        hintVisibility = 0;
      }
    }
    else
    {
      hintVisibility = 0;
    }
    long visibleDirty = l & 0x220L;
    int endIconVisibility;
    if (visibleDirty != 0L)
    {
      if (visibleDirty != 0L) {
        if (visible) {
          l |= 0x80000L;
        } else {
          l |= 0x40000L;
        }
      }
      if (!visible) {
        endIconVisibility = 8;
      } else {
        endIconVisibility = 0;
      }
    }
    else
    {
      endIconVisibility = 0;
    }
    if ((l & 0x4000L) != 0L && (l & 0x220L) != 0L) {
      if (visible) {
        l |= 0x80000L;
      } else {
        l |= 0x40000L;
      }
    }
    long startIconDirty = l & 0x224L;
    int startIconVisibility;
    if (startIconDirty != 0L)
    {
      // Forcing visible to true comes after endIconVisibility was computed, so the end icon still
      // follows the stored visible value while the start icon treats a checked row as visible.
      if (checked) {
        visible = true;
      }
      if (startIconDirty != 0L) {
        l |= visible ? 8192L : 4096L;
      }
      // The start icon is shown (0) only when the row is neither checked nor visible; otherwise it
      // is GONE.
      startIconVisibility = !visible ? 0 : 8;
    }
    else
    {
      startIconVisibility = 0;
    }
    if ((l & 0x201L) != 0L)
    {
      this.iconView.setImageDrawable(icon);
      this.iconView.setVisibility(iconVisibility);
      this.spacer.setVisibility(iconVisibility);
    }
    if ((l & 0x208L) != 0L) {
      this.container.setBackground(background);
    }
    if ((l & 0x204L) != 0L)
    {
      View container = this.container;
      // setClickable must follow setOnClickListener, which itself makes the view clickable; the
      // other order would leave checked rows clickable.
      container.setOnClickListener(this.mOnItemClickListener);
      container.setClickable(clickable);
      this.titleView.setTextColor(titleColor);
    }
    // A null label reaches TextViewBindingAdapter.setText as it is.
    if ((0x280L & l) != 0L) {
      TextViewBindingAdapter.setText(this.titleView, label);
    }
    if ((l & 0x202L) != 0L)
    {
      TextViewBindingAdapter.setText(this.subtitleView, description);
      this.subtitleView.setVisibility(descriptionVisibility);
    }
    if ((l & 0x210L) != 0L)
    {
      TextViewBindingAdapter.setText(this.hintView, hint);
      this.hintView.setVisibility(hintVisibility);
    }
    if ((l & 0x224L) != 0L) {
      this.startIcon.setVisibility(startIconVisibility);
    }
    if ((l & 0x220L) != 0L) {
      this.endIcon.setVisibility(endIconVisibility);
    }
    // Four switch images: clickable picks the enabled or disabled pair and highlighted picks on or
    // off, so checked false with highlighted true gives ic_switch_enabled_on.
    if ((l & 0x304L) != 0L)
    {
      // The switch image follows both the clickable state and the highlighted state
      ImageView view = this.endIcon;
      if (clickable)
      {
        Context context = view.getContext();
        int switchDrawable = highlighted ? R.drawable.ic_switch_enabled_on : R.drawable.ic_switch_enabled_off;
        view.setImageDrawable(ContextCompat.getDrawable(context, switchDrawable));
      }
      else
      {
        Context context = view.getContext();
        int switchDrawable = highlighted ? R.drawable.ic_switch_disabled_on : R.drawable.ic_switch_disabled_off;
        view.setImageDrawable(ContextCompat.getDrawable(context, switchDrawable));
      }
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assigning 0x200 rather than ORing it drops any pending bits, but every view mask includes
      // 0x200, so all views are rewritten anyway.
      this.mDirtyFlags = 512L;
    }
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
  
  @Override
  public final void onItemClick(int paramInt, View paramView)
  {
    // The item is read at click time, so a later setItem takes effect without a rebind; with no
    // item the click does nothing.
    ClickListener localItem = this.mItem;
    if (localItem != null) {
      localItem.onClick();
    }
  }
  
  @Override
  public void setChecked(boolean paramBoolean)
  {
    // Checked feeds the title colour, clickability, the start icon and, through clickable, the end
    // switch image.
    this.checked = paramBoolean;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(17);
    requestRebind();
  }
  
  @Override
  public void setDescription(String paramString)
  {
    this.description = paramString;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(92);
    requestRebind();
  }
  
  @Override
  public void setEnabled(boolean paramBoolean)
  {
    this.enabled = paramBoolean;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(123);
    requestRebind();
  }
  
  @Override
  public void setHighlighted(boolean paramBoolean)
  {
    // Highlighted only chooses between the on and off switch images, under mask 0x304.
    this.highlighted = paramBoolean;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(95);
    requestRebind();
  }
  
  @Override
  public void setHint(String paramString)
  {
    this.hint = paramString;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(131);
    requestRebind();
  }
  
  @Override
  public void setIcon(Drawable paramDrawable)
  {
    this.icon = paramDrawable;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(34);
    requestRebind();
  }
  
  @Override
  public void setItem(ClickListener paramClickListener)
  {
    // No mask in executeBindings covers 0x40, so this rebind changes no view; the item is only
    // used in onItemClick.
    this.mItem = paramClickListener;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(8);
    requestRebind();
  }
  
  @Override
  public void setLabel(String paramString)
  {
    this.label = paramString;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(100);
    requestRebind();
  }
  
  @Override
  public void setVisible(boolean paramBoolean)
  {
    // Visible sets the end icon's visibility directly and, together with checked, the start
    // icon's.
    this.visible = paramBoolean;
    synchronized (this)
    {
      this.mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(47);
    requestRebind();
  }
}
