/*
 * Abstract binding base that holds a label text view, its container layout and a value text view,
 * and passes its other arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding extends ViewDataBinding
{

	public final TextView label;
	public final LinearLayout container;
	public final TextView value;

	public LabelBinding(Object obj, View view, int i, TextView labelView, LinearLayout root, TextView valueView )
	{
		super( obj, view, i );

		this.label = labelView;
		this.container = root;
		this.value = valueView;
	}
}
