/*
 * Declares the binding for view_warning_banner, which exposes a LinearLayout container and a title
 * TextView and has no variables. inflate delegates to DataBindingUtil, which inflates the layout
 * and returns its binding, attaching it to root only when attachToRoot is true.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleLabelBinding extends ViewDataBinding {
  public static final int variableId = 0;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleView;

  public TitleLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleView = titleView;
  }

  /** Inflates the view_warning_banner layout and builds its binding. */
  public static TitleLabelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.view_warning_banner, root, attachToRoot);
  }

  /**
   * Shorthand that inflates detached, with no parent.
   */
  public static TitleLabelBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
