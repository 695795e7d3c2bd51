/*
 * Abstract binding for the fragment_terminal_update_info layout that exposes a toolbar, a header
 * button binding and a text view. Callers obtain it through the static inflate methods, which hand
 * off to DataBindingUtil and return the concrete binding for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarTextBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;
    static {
        DEFAULT_ID = 0;
    }
    public final Toolbar toolbar;
    public final RaboButtonBinding headerItem;
    public final TextView titleView;

    public ToolbarTextBinding(Object bindingComponent, View root, int localFieldCount
        , RaboButtonBinding headerItem, Toolbar toolbar, TextView label
        ) {
        super(bindingComponent, root, localFieldCount);
        this.headerItem = headerItem;
        this.toolbar = toolbar;
        // The constructor parameter named label is the view stored as titleView.
        this.titleView = label;
    }

  /** Inflates the fragment_terminal_update_info layout and builds its binding. */
  public static ToolbarTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_terminal_update_info, root, attachToRoot);
  }

  public static ToolbarTextBinding inflate(android.view.LayoutInflater inflater) {
    // With no parent and no attach, the root is returned detached.
    return inflate(inflater, null, false);
  }
}
