/*
 * Abstract data-binding base for an amount bar layout. Its constructor takes the bar's container,
 * icon and text views, and hands only the binding component, root and local field count on to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AmountBarBase extends ViewDataBinding {
    public AmountBarBase(Object bindingComponent, View root, int localFieldCount
        , LinearLayout container, RelativeLayout bar, ImageView icon
        , TextView amount, TextView currency, TextView label
        , TextView text) {
        super(bindingComponent, root, localFieldCount);
    }
}
