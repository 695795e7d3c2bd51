/*
 * Holds a single LinearLayout container. Static helpers inflate the
 * fragment_settings_products_limited layout into this binding type through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearContainerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  public LinearContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /** Inflates the fragment_settings_products_limited layout and builds its binding. */
  public static LinearContainerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_settings_products_limited, root, attachToRoot);
  }

  public static LinearContainerBinding inflate(android.view.LayoutInflater inflater) {
    // Convenience form with no parent: the view comes back detached, and the caller must add it to
    // a hierarchy.
    return inflate(inflater, null, false);
  }
}
