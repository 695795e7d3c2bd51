/*
 * Abstract base binding for fragment_new_user. It holds the included navigation bar's binding, the
 * toolbar and the model exposed to the layout. A concrete subclass supplies setModel, and the
 * inflate overloads return that subclass typed as this base.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.mividex.pinbox.mpos.R;
import newuser.ToolbarModel;

/**
 * Base binding of the fragment_new_user layout: its views and variables; UserDetailsBinding binds them.
 */
public abstract class BaseUserDetailsBinding extends ViewDataBinding {
  /**
   * The binding of an included layout, so its own views are reached through it rather than
   * directly.
   */
  public final RaboButtonBinding navigationBar;
  public final Toolbar toolbar;
  public ToolbarModel model;

  public BaseUserDetailsBinding(Object bindingComponent, View root, int localFieldCount, RaboButtonBinding navigationBar, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.navigationBar = navigationBar;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the concrete binding; it takes the ToolbarModel the layout binds against.
   */
  public abstract void setModel(ToolbarModel value);

  public static BaseUserDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_new_user, root, attachToRoot);
  }

  public static BaseUserDetailsBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_new_user, null, false);
  }
}
