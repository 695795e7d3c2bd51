/*
 * Holds the activation screen's views as final fields set once by the constructor, plus the view
 * model variable that a subclass sets through setViewModel. The email and code inputs and the
 * button are nested bindings. Both inflate overloads create the layout through DataBindingUtil, so
 * the object returned is the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.activate.ActivateViewModel;

/**
 * Base binding of the activity_activate layout: its views and variables; ActivateBinding2 binds them.
 */
public abstract class ActivateBinding extends ViewDataBinding {
  public final RaboButtonBinding button;
  public final LinearLayout container;
  public final TextView header;
  public final EditTextBinding codeField;
  public final EditTextBinding emailField;
  public final Toolbar toolbar;
  public ActivateViewModel mViewModel;

  public ActivateBinding(Object bindingComponent, View root, int localFieldCount, RaboButtonBinding button, LinearLayout container, TextView header, EditTextBinding codeField, EditTextBinding emailField, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
    this.container = container;
    this.header = header;
    this.codeField = codeField;
    this.emailField = emailField;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(ActivateViewModel value);

  public static ActivateBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_activate, root, attachToRoot);
  }

  /**
   * With no parent, the root's layout params are not resolved against one, and the caller must
   * attach the root view itself.
   */
  public static ActivateBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_activate, null, false);
  }
}
