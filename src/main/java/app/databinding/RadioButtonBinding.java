/*
 * Declares the binding for the view_button_tab layout, which exposes one RadioButton and no
 * variables; inflate lets DataBindingUtil build the layout and returns the binding it creates.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioButtonBinding extends ViewDataBinding {
  public static final int variableId = 0;

  @NonNull
  public final RadioButton radioButton;

  public RadioButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
  }

  /** Inflates the view_button_tab layout and builds its binding. */
  public static RadioButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.view_button_tab, root, attachToRoot);
  }

  /**
   * Passes no parent and false, so the returned root is not attached and takes no layout params
   * from a parent.
   */
  public static RadioButtonBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
