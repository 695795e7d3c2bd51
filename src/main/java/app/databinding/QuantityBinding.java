/*
 * Abstract binding that keeps two parts of its layout for callers, the outer linear container and
 * an included detail binding used as header, both assigned once after ViewDataBinding receives the
 * root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class QuantityBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final DetailBinding header;

    public QuantityBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.LinearLayout container
            , app.databinding.DetailBinding header
            , android.widget.RelativeLayout bodyLayout
            , com.mividex.pinbox.mpos.ui.custom_views.QuantitySelector quantitySelector
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.header = header;
    }

}
