/*
 * Abstract binding for the view_payment_method_button layout, holding its root LinearLayout, icon
 * ImageView and label TextView as final fields set once in the constructor. The static inflate
 * helpers go through DataBindingUtil, which creates the concrete binding class for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public HeaderBinding(Object component, View view, int i,
                         LinearLayout root, ImageView imageBindingListImageView,
                         TextView label) {
        super(component, view, i);
        this.rootLayout = root;
        this.iconView = imageBindingListImageView;
        this.labelView = label;
    }

    public final LinearLayout rootLayout;
    public final ImageView iconView;
    public final TextView labelView;

  /** Inflates the view_payment_method_button layout and builds its binding. */
  public static HeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.view_payment_method_button, root, attachToRoot);
  }

  /**
   * Passes no parent and false, so the returned view is not attached and gets no layout params
   * from a parent.
   */
  public static HeaderBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
