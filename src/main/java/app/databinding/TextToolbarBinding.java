/*
 * Abstract binding for the fragment_help_details layout that exposes a title TextView and a
 * Toolbar. The static inflate methods delegate to DataBindingUtil, which builds the concrete
 * binding for that layout and returns it under this type.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class TextToolbarBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  public final TextView titleText;
  public final Toolbar toolbar;

  static {
    DEFAULT_VALUE = 0;
  }

  public TextToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText,
        Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.toolbar = toolbar;
  }

  /** Inflates the fragment_help_details layout and builds its binding. */
  public static TextToolbarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_help_details, root, attachToRoot);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  public static TextToolbarBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
