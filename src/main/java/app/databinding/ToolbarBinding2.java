package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Only the included button binding is kept as a field.
 */
public abstract class ToolbarBinding2 extends ViewDataBinding {
	public static final int NONE = 0;

	public final RaboButtonBinding actionButton;

	// the toolbar view is passed in but not kept
	public ToolbarBinding2(Object _bindingComponent, View _root, int _localFieldCount
			, RaboButtonBinding actionButton, Toolbar toolbar) {
		super(_bindingComponent, _root, _localFieldCount);
		this.actionButton = actionButton;
	}
}
