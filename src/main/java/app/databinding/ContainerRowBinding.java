package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Shared base for two row layouts; only the container view is kept as a field.
 */
public abstract class ContainerRowBinding extends ViewDataBinding {

    public final LinearLayout container;

    /**
     * The label views are accepted but not stored.
     */
    public ContainerRowBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout container, TextView firstLabel, TextView secondLabel, TextView thirdLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

    /**
     * The icon, title and divider views are accepted but not stored.
     */
    public ContainerRowBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView iconView, LinearLayout container, TextView titleView, View dividerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

}
