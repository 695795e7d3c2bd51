/*
 * Abstract binding base whose only field is the RelativeLayout passed in; the View root and field
 * count go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for a layout with a RelativeLayout root.
 */
public abstract class RelativeBinding  extends ViewDataBinding {

	/**
	 * Holds the rootLayout argument, not the View named root that goes to the base class.
	 */
	public final RelativeLayout root;

	public RelativeBinding(Object dataBindingComponent, View root, int localFieldCount, RelativeLayout rootLayout, LinearLayout container, TextView textView) {
		super(dataBindingComponent, root, localFieldCount);
		this.root = rootLayout;
	}
}
