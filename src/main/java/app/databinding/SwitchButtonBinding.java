/*
 * Abstract binding for the rabo_menu_item_2 layout. It exposes three icons, a row layout, title,
 * subtitle and footer texts, and a RaboSwitchButton as final fields. The static inflate methods
 * create the concrete binding through DataBindingUtil, and a subclass supplies the views through
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.RaboSwitchButton;

public abstract class SwitchButtonBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * The switch control in the row. The field is final, so the same view is kept for the binding's
   * whole life.
   */
  @NonNull
  public final RaboSwitchButton toggle;

  @NonNull
  public final TextView footerView;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Every argument is stored in its same-named field, in order, once the base class has the root
   * and the local field count.
   */
  public SwitchButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, ImageView centerIcon, LinearLayout rowLayout,
      TextView titleView, TextView subtitleView, RaboSwitchButton toggle, TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.centerIcon = centerIcon;
    this.rowLayout = rowLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.toggle = toggle;
    this.footerView = footerView;
  }

  /** Inflates the rabo_menu_item_2 layout and builds its binding. */
  public static SwitchButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // The returned binding's root is attached to root only when attachToRoot is true.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.rabo_menu_item_2, root, attachToRoot);
  }

  /**
   * No parent and no attachment, so layout parameters from a parent are not applied and the caller
   * must add the root itself.
   */
  public static SwitchButtonBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
