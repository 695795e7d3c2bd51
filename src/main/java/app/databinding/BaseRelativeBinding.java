/*
 * Abstract base binding for a layout whose content view is a RelativeLayout; subclasses find the
 * views in the inflated layout and pass them to the constructor, which keeps the content view as a
 * public field for callers.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseRelativeBinding extends ViewDataBinding {

    public final android.widget.RelativeLayout content;

    public BaseRelativeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView endIcon, ImageView startIcon, RelativeLayout content, FrameLayout container, ImageView badgeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = (RelativeLayout) content;
    }

}
