/*
 * Abstract binding holder for a result screen with one included button binding, exposed as
 * actionButton. A concrete subclass supplies the views through the constructor. The static methods
 * inflate the layout through DataBindingUtil, which picks that subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding2 extends ViewDataBinding {
	public static final int NONE = 0;

	public final RaboButtonBinding actionButton;

	// the toolbar view is passed in but not kept
	public ToolbarBinding2(Object _bindingComponent, View _root, int _localFieldCount
			, RaboButtonBinding actionButton, Toolbar toolbar) {
		super(_bindingComponent, _root, _localFieldCount);
		this.actionButton = actionButton;
	}

  /** Inflates the fragment_terminal_update_result layout and builds its binding. */
  public static ToolbarBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_terminal_update_result, root, attachToRoot);
  }

  /**
   * Inflates with no parent and no attach, so the returned root has no layout params from a
   * parent.
   */
  public static ToolbarBinding2 inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
