package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.base.ClickListener;

/**
 * Abstract binding for a button layout; the concrete subclass owns the dirty-flag handling behind
 * each setter.
 */
public abstract class BaseButtonBinding extends ViewDataBinding {
  public static final int EMPTY_ID = 0;

  public final View rootView;

  public boolean isActive;
  public boolean isSelected;
  public ClickListener state;

  public BaseButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }

  public abstract void setActive(boolean active);

  public abstract void setSelected(boolean selected);

  public abstract void setIndex(int index);

  public abstract void setState(ClickListener state);
}
