/*
 * Abstract binding for the view_payment_selector layout that exposes one LinearLayout container
 * and no variables. Instances come from the static inflate methods through DataBindingUtil, and
 * the one-argument form inflates without a parent and without attaching.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleLayoutBinding extends ViewDataBinding {
  public static final int constantZero = 0;

  @NonNull
  public final LinearLayout container;

  public SingleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /** Inflates the view_payment_selector layout and builds its binding. */
  public static SingleLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.view_payment_selector, root, attachToRoot);
  }

  public static SingleLayoutBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
