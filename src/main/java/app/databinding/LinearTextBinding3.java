/*
 * Abstract binding for the view_category_tab layout that keeps its container and label views; the
 * parameter named container is stored as tabLayout and label as title. The static inflate methods
 * build an instance through DataBindingUtil, and the one-argument form inflates without a parent,
 * leaving attachment to the caller.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding3 extends ViewDataBinding {
  public static final int constantZero = 0;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final TextView title;

  public LinearTextBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = container;
    this.title = label;
  }

  /** Inflates the view_category_tab layout and builds its binding. */
  public static LinearTextBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.view_category_tab, root, attachToRoot);
  }

  public static LinearTextBinding3 inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
