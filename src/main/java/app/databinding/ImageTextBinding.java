/*
 * Abstract binding for a chip layout holding an icon and a label text view. Instances come from
 * the static inflate methods, which have DataBindingUtil inflate the view_chip layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
  public static final int EMPTY_ID = 0;

  public final ImageView iconView;

  public final TextView labelView;

  public ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView labelView, ImageView progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.labelView = labelView;
  }

  /** Inflates the view_chip layout and builds its binding. */
  public static ImageTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil picks the binding class registered for the layout, and the generic return
    // type is inferred as this class.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.view_chip, root, attachToRoot);
  }

  /**
   * Shorthand for inflating with no parent and attachToRoot false.
   */
  public static ImageTextBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
