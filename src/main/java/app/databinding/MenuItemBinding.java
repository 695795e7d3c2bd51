package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.base.ClickListener;

import com.mividex.pinbox.mpos.R;

/**
 * Abstract menu row binding; the variable fields are read when the concrete binding executes.
 */
public abstract class MenuItemBinding extends ViewDataBinding {
  public static MenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // This default component is fetched but not passed on; the inflate call gets null.
    androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // The cast holds only if the rabo_menu_item layout produces a MenuItemBinding.
    return (MenuItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.rabo_menu_item, parent,
        attachToParent, null);
  }

  public final ImageView iconView;

  public final LinearLayout container;

  public Drawable icon;

  protected String description;
  public String getDescription() { return description; }

  public boolean checked;

  public String subtitle;

  public String label;

  public boolean enabled;

  public boolean visible;

  protected boolean highlighted;

  public String hint;

  public ClickListener mItem;

  public MenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.container = container;
  }

  public abstract void setItem(ClickListener item);


  public abstract void setChecked(boolean checked);

  public abstract void setIcon(Drawable icon);

  public abstract void setEnabled(boolean enabled);

  public abstract void setDescription(String description);

  public abstract void setVisible(boolean visible);

  /** A row that only shows a value: taps on it do nothing. */
  public void setNonClickable(boolean nonClickable) {
    container.setClickable(!nonClickable);
  }

  /** Shows the row's end icon, the switch of a switch row. */
  public void setShowSwitch(boolean showSwitch) {
    setVisible(showSwitch);
  }

  /** The row's second line; the same as its hint. */
  public void setSubtitle(String subtitle) {
    setHint(subtitle);
  }

  public abstract void setHint(String hint);

  public abstract void setHighlighted(boolean highlighted);

  public void setIsHighlighted(boolean highlighted) {
    setHighlighted(highlighted);
  }

  public ClickListener getItem() {
    return mItem;
  }

  public abstract void setLabel(String label);

  /** The click model under the name the screens set it by; same as setItem. */
  public void setClickListener(ClickListener listener) {
    setItem(listener);
  }

  /** Read as isHighlighted by the screens. */
  public boolean getIsHighlighted() {
    return highlighted;
  }

  /** Read and set as highlighted by the screens; same as isHighlighted. */
  public boolean getHighlighted() {
    return highlighted;
  }
}
