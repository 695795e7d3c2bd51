/*
 * Abstract binding for a layout whose single referenced view is an image view. The static inflate
 * methods pass a layout id to DataBindingUtil, which returns the binding built for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class IconBinding extends ViewDataBinding {
  public static final int EMPTY_ID = 0;

  public final ImageView iconView;

  public IconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
  }

  /** Inflates the rabo_switch_button layout and builds its binding. */
  public static IconBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.rabo_switch_button, root, attachToRoot);
  }

  /**
   * Inflates detached, with no parent, so the caller has to add the root to a view hierarchy.
   */
  public static IconBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
