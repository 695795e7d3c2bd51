/*
 * Abstract binding whose single view can be either a text view or a squared image view; the field
 * is typed View so either constructor can fill it, and callers must cast to use type-specific
 * methods.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {

    public final View view;

    // Both values of variant set up the binding the same way.
    public ImageBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView view
            , int variant
    ) {
        super(bindingComponent, root, localFieldCount);
        this.view = view;
    }

    public ImageBinding(Object bindingComponent, View root, int localFieldCount
            , com.mividex.pinbox.mpos.ui.custom_views.SquaredImageView view
    ) {
        super(bindingComponent, root, localFieldCount);
        this.view = view;
    }
}
