/*
 * Abstract binding for a shimmer placeholder: a frame container, a ShimmerFrameLayout, a label,
 * and start and end icons. The constructor passes component, root and field count to
 * ViewDataBinding and stores each view in the public final field of the same name.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final FrameLayout container;
    public final ImageView startIcon;
    public final ImageView endIcon;
    public final ShimmerFrameLayout shimmer;
    public final TextView label;

    static {
        DEFAULT_VALUE = 0;
    }

    public ShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container,
                          ImageView startIcon, ImageView endIcon, ShimmerFrameLayout shimmer, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container; this.startIcon = startIcon; this.endIcon = endIcon; this.shimmer = shimmer; this.label = label;
    }
}
