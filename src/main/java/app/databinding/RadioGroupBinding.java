/*
 * Abstract binding for a button-tab layout. It keeps the single RadioGroup, stored as tabLayout,
 * and offers two inflate helpers for the view_button_tabs layout.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBinding extends ViewDataBinding {
    public static final int EMPTY_FLAGS;
    public final RadioGroup tabLayout;

    public RadioGroupBinding(Object bindingComponentObj, View root, int localFieldCount, RadioGroup radioGroup) {
        super(bindingComponentObj, root, localFieldCount);
        this.tabLayout = radioGroup;
    }

    static {
        EMPTY_FLAGS = 0;
    }

  /** Inflates the view_button_tabs layout and builds its binding. */
  public static RadioGroupBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // The generic return of DataBindingUtil.inflate types the result as this class.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.view_button_tabs, root, attachToRoot);
  }

  public static RadioGroupBinding inflate(android.view.LayoutInflater inflater) {
    // Passes no parent and does not attach. The caller places the returned root view itself.
    return inflate(inflater, null, false);
  }
}
