/*
 * Abstract binding for the view_stats_payment_method_bar layout that exposes a relative layout and
 * three text views, stored in constructor order as titleView, subtitleView and actionView. Callers
 * obtain it through the static inflate methods, which hand off to DataBindingUtil and return the
 * concrete binding for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeTextBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;
    static {
        DEFAULT_ID = 0;
    }
    public final RelativeLayout relativeLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView actionView;

    public RelativeTextBinding(Object bindingComponent, View root, int localFieldCount
        , RelativeLayout relativeLayout, TextView textView1, TextView textView2, TextView textView3
        ) {
        super(bindingComponent, root, localFieldCount);
        this.relativeLayout = relativeLayout;
        // The text views are assigned by parameter position, so a concrete subclass must pass them
        // in title, subtitle, action order.
        this.titleView = textView1;
        this.subtitleView = textView2;
        this.actionView = textView3;
    }

  /** Inflates the view_stats_payment_method_bar layout and builds its binding. */
  public static RelativeTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.view_stats_payment_method_bar, root, attachToRoot);
  }

  public static RelativeTextBinding inflate(android.view.LayoutInflater inflater) {
    // With no parent and no attach, the returned root is left detached for the caller to add.
    return inflate(inflater, null, false);
  }
}
