/*
 * Abstract binding that holds a title TextView, a LinearLayout container and a subtitle TextView
 * for a subclass to bind; it declares no variables or inflate helpers of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TabRowBinding extends ViewDataBinding  {

    public final TextView titleView;
    public final LinearLayout container;
    public final TextView subtitleView;


    public TabRowBinding(Object bindingComponent, View root, int localFieldCount,
                         TextView titleView, LinearLayout container, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.container = container;
        this.subtitleView = subtitleView;
    }

}
