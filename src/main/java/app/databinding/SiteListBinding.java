/*
 * Abstract binding for a list screen with a toolbar, a swipe-to-refresh RecyclerView, an
 * empty-state text and two included menu-item bindings. All of these are stored in public final
 * fields, and static helpers inflate the fragment_settings_printer layout through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SiteListBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public final MenuItemBinding headerSection;

    public final RecyclerView itemList;

    public final MenuItemBinding footerSection;

    public final SwipeRefreshLayout refreshLayout;

    public final Toolbar toolbar;

    public final TextView emptyText;

    public static final int STATE_NONE = 0;

    /**
     * The views are stored by position: the first MenuItemBinding becomes headerSection and the
     * second becomes footerSection, so swapping the two arguments swaps the fields.
     */
    public SiteListBinding(Object obj, View root, int i, LinearLayout linearLayout, MenuItemBinding menuItemBinding, RecyclerView recyclerView, MenuItemBinding footerItemBinding, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar, TextView textView) {
        super(obj, root, i);
        this.rootLayout = linearLayout;
        this.headerSection = menuItemBinding;
        this.itemList = recyclerView;
        this.footerSection = footerItemBinding;
        this.refreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        this.emptyText = textView;
    }

  /** Inflates the fragment_settings_printer layout and builds its binding. */
  public static SiteListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // The cast depends on DataBindingUtil creating this class's generated binding for
    // fragment_settings_printer.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_settings_printer, root, attachToRoot);
  }

  public static SiteListBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
