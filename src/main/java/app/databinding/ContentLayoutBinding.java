/*
 * Abstract data binding for the display_discount layout, holding the image, the container, a
 * nested two-text binding and two text views as final fields. The static inflate methods hand that
 * layout id to DataBindingUtil, which builds the concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContentLayoutBinding extends ViewDataBinding {
    public static final int NO_ID_FLAG = 0;

    public final ImageView imageView;
    public final LinearLayout container;
    public final TwoTextBinding toolbarBinding;
    public final TextView titleText;
    public final TextView subtitleText;

    public ContentLayoutBinding(Object bindingComponent, View view, int localFieldCount,
                                   ImageView imageView, LinearLayout container, TwoTextBinding toolbarBinding, RelativeLayout relativeLayout, LinearLayout linearLayout, TextView titleText, TextView subtitleText) {
        super(bindingComponent, view, localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.toolbarBinding = toolbarBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

  /** Inflates the display_discount layout and builds its binding. */
  public static ContentLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil picks the binding class registered for this layout id and returns it typed
    // as this abstract class.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.display_discount, root, attachToRoot);
  }

  public static ContentLayoutBinding inflate(android.view.LayoutInflater inflater) {
    // A null root with attachToRoot false returns the view detached, with no parent layout params
    // applied.
    return inflate(inflater, null, false);
  }
}
