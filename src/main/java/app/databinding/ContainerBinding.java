package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout whose only view is a LinearLayout.
 */
public abstract class ContainerBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public static final int STATE_NONE = 0;

    public ContainerBinding(Object obj, View root, int i, LinearLayout linearLayout) {
        super(obj, root, i);
        this.rootLayout = linearLayout;
    }

}
