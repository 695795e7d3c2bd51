/*
 * Holds the one included button binding of a settings layout and inflates that layout through
 * DataBindingUtil. With no variables to bind, the constructor only stores the included binding for
 * a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleContentBinding extends ViewDataBinding {

  public final ButtonBinding content;

  public static final int DEFAULT_FLAG = 0;

  public SingleContentBinding(Object bindingComponent, View view, int localFieldCount,
                              ButtonBinding content) {
    super(bindingComponent, view, localFieldCount);
    this.content = content;
  }

  /** Inflates the fragment_settings_products_disabled layout and builds its binding. */
  public static SingleContentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_settings_products_disabled, root, attachToRoot);
  }

  public static SingleContentBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates without a parent, which leaves the root unattached.
    return inflate(inflater, null, false);
  }
}
