/*
 * Abstract binding for a two-button block that exposes the buttons as positiveButton and
 * negativeButton, and inflates itself from the view_demo_mode_block layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.RaboButton;

public abstract class DualButtonBinding extends ViewDataBinding {
    public DualButtonBinding(Object bindingComponent, View root, int localFieldCount
        , RaboButton rightButton, RaboButton leftButton) {
        super(bindingComponent, root, localFieldCount);
        // The mapping is positional: the right button becomes positiveButton and the left one
        // negativeButton, so a subclass that passes them in the other order swaps their roles.
        this.positiveButton = rightButton;
        this.negativeButton = leftButton;
    }

    public final RaboButton positiveButton;
    public final RaboButton negativeButton;

    static {
        DEFAULT_VARIANT = 0;
    }
    public static final int DEFAULT_VARIANT;

  /** Inflates the view_demo_mode_block layout and builds its binding. */
  public static DualButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.view_demo_mode_block, root, attachToRoot);
  }

  /**
   * Same as the three-argument form with no parent, so the returned view is detached.
   */
  public static DualButtonBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
