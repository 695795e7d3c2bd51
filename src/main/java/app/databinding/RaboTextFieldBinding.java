/*
 * Abstract binding holding the seven views of a text field, from the outer RelativeLayout down to
 * the icons, title and helper text. Its inflate helpers build it from the unit_selector layout
 * through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RaboTextFieldBinding extends ViewDataBinding
{
    public static final int DEFAULT_VALUE;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ImageView startIcon;
    @NonNull
    public final ImageView endIcon;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView helperView;
    @NonNull
    public final TextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Parameter order differs from field order: root fills rootLayout, followed by content, frame,
     * both icons, title and helper. Callers must pass the views in this parameter order.
     */
    public RaboTextFieldBinding(final Object o, final View view, final int n, final RelativeLayout root, final LinearLayout content, final FrameLayout frame, final ImageView startIcon, final ImageView endIcon, final TextView titleView, final TextView helperView) {
        super(o, view, n);
        this.rootLayout = root;
        this.content = content;
        this.frame = frame;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.titleView = titleView;
        this.helperView = helperView;
    }

  /** Inflates the unit_selector layout and builds its binding. */
  public static RaboTextFieldBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.unit_selector, root, attachToRoot);
  }

  /**
   * No parent and no attach, so the returned root is unattached and keeps none of a parent's
   * layout params.
   */
  public static RaboTextFieldBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
