package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.base.ClickListener;

import com.mividex.pinbox.mpos.ui.custom_views.RaboButton;

/**
 * Abstract binding for a button layout; the concrete subclass owns the dirty-flag handling behind
 * each setter. Also the base binding for layouts made of a RaboButton inside a RelativeLayout root.
 */
public abstract class BaseButtonBinding extends ViewDataBinding {
  public static final int EMPTY_ID = 0;
  public static final int ID_NONE = 0;

  public final View rootView;
  public final RaboButton button;
  public final RelativeLayout container;

  public boolean isActive;
  public boolean isSelected;
  public ClickListener state;

  public BaseButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    // The view handed in is the layout's button.
    this.button = (RaboButton) rootView;
    this.container = null;
  }

  /**
   * paramInt is the count of observed fields, handed straight to ViewDataBinding.
   */
  public BaseButtonBinding(Object paramObject, View paramView, int paramInt, RaboButton paramRaboButton, RelativeLayout paramRelativeLayout)
  {
    super(paramObject, paramView, paramInt);
    this.rootView = paramRaboButton;
    this.button = paramRaboButton;
    this.container = paramRelativeLayout;
  }

  public abstract void setActive(boolean active);

  public abstract void setSelected(boolean selected);

  public abstract void setIndex(int index);

  public abstract void setState(ClickListener state);
}
