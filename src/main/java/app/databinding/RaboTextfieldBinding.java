/*
 * Abstract binding for a text field layout. It holds the custom text field and its container, and
 * offers two inflate helpers for the rabo_textfield_unit layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfield;

public abstract class RaboTextfieldBinding extends ViewDataBinding {
    /**
     * Assigned in the static block below, where it is set to 0.
     */
    public static final int EMPTY_FLAGS;

    public final RaboTextfield etxtUnit;

    public RaboTextfieldBinding(Object bindingComponentObj, View root, int localFieldCount, RaboTextfield textField, LinearLayout container) {
        super(bindingComponentObj, root, localFieldCount);
        this.etxtUnit = textField;
        this.container = container;
    }

    public final LinearLayout container;

    static {
        EMPTY_FLAGS = 0;
    }

  /** Inflates the rabo_textfield_unit layout and builds its binding. */
  public static RaboTextfieldBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate returns the binding for this layout, typed as this class by the
    // generic return.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.rabo_textfield_unit, root, attachToRoot);
  }

  /**
   * Inflates with no parent view and without attaching, so the caller must add the root view
   * itself.
   */
  public static RaboTextfieldBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
