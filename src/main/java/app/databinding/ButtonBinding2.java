/*
 * Abstract binding for a layout that contains one included button binding; its static inflate
 * helpers build the binding through DataBindingUtil from the fragment_info_ideal layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding2 extends ViewDataBinding {

    public final RaboButtonBinding actionButton;

    public static final int STATE_NONE = 0;

    public ButtonBinding2(Object obj, View root, int i, RaboButtonBinding buttonBinding) {
        super(obj, root, i);
        this.actionButton = buttonBinding;
    }

  /** Inflates the fragment_info_ideal layout and builds its binding. */
  public static ButtonBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // The cast depends on DataBindingUtil creating this class's generated binding for
    // fragment_info_ideal.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_info_ideal, root, attachToRoot);
  }

  public static ButtonBinding2 inflate(android.view.LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the view is inflated detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }
}
