/*
 * Abstract binding for a card layout with a relative container, a linear footer and an included
 * row binding. Subclasses bind a title string through setTitle. The static inflate methods give
 * the layout id to DataBindingUtil, which builds the concrete binding registered for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ConnectBinding extends ViewDataBinding {
  public static final int EMPTY_ID = 0;

  public final RelativeLayout container;

  public final LinearLayout footer;

  /**
   * Holds an included MenuItemBinding, not a plain view.
   */
  public final MenuItemBinding progressView;

  public String title;

  public ConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MenuItemBinding progressView, RelativeLayout container, LinearLayout footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView = progressView;
    this.container = container;
    this.footer = footer;
  }

  public abstract void setTitle(String title);

  /** Inflates the stats_card_revenue layout and builds its binding. */
  public static ConnectBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.stats_card_revenue, root, attachToRoot);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  public static ConnectBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
