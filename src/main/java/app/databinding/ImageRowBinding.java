/*
 * Abstract binding for the view_change_calculator layout. It exposes an icon, a row layout, a
 * caption and a nested CashRegisterBinding3 as final fields. The static inflate methods build it
 * through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageRowBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final app.databinding.CashRegisterBinding3 imageStrip;

  @NonNull
  public final TextView captionView;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * rowLayout1 is accepted but not stored. Only the four views named by fields are kept.
   */
  public ImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, LinearLayout rowLayout, app.databinding.CashRegisterBinding3 imageStrip,
      LinearLayout rowLayout1, TextView captionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.rowLayout = rowLayout;
    // imageStrip is the binding of an included layout, not a plain view.
    this.imageStrip = imageStrip;
    this.captionView = captionView;
  }

  /** Inflates the view_change_calculator layout and builds its binding. */
  public static ImageRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.view_change_calculator, root, attachToRoot);
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the returned root to a
   * view group.
   */
  public static ImageRowBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
