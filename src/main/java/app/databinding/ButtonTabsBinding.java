/*
 * Holds direct references to the views of one inflated layout: a menu item, the outer relative
 * container, the content column, a list, the tab strip and a title. The constructor passes the
 * root and the observed-field count to ViewDataBinding, then stores each view once in a final
 * field. The static inflate methods hand the layout id to DataBindingUtil, which builds the
 * concrete subclass for that layout and returns it typed as this class.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonTabsBinding extends ViewDataBinding {

    public static final int NONE;

    public final com.mividex.pinbox.mpos.ui.custom_views.RaboMenuItem menuItem;
    public final RelativeLayout container;
    public final LinearLayout contentLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.mividex.pinbox.mpos.ui.custom_views.button_tabs.ButtonTabsView tabs;
    public final android.widget.TextView title;

    static {
        NONE = 0;
    }

    public ButtonTabsBinding(Object bindingComponent, View root, int localFieldCount
            , com.mividex.pinbox.mpos.ui.custom_views.RaboMenuItem menuItem
            , RelativeLayout container
            , LinearLayout contentLayout
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , com.mividex.pinbox.mpos.ui.custom_views.button_tabs.ButtonTabsView tabs
            , android.widget.TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.menuItem = menuItem;
        this.container = container;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.tabs = tabs;
        this.title = title;
    }

  /** Inflates the view_card_best_products layout and builds its binding. */
  public static ButtonTabsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.view_card_best_products, root, attachToRoot);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller has to add getRoot() to a view
   * hierarchy itself.
   */
  public static ButtonTabsBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
