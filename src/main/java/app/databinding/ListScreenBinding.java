/*
 * Abstract binding for the fragment_revenue layout. It covers an app bar with tabs and a toolbar
 * over a view pager, plus a search bar, a progress bar, a description text, a result list and an
 * unavailable message. The constructor passes component, root and field count to ViewDataBinding
 * and stores selected arguments under field names that differ from the parameter names. inflate
 * builds the concrete binding through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mividex.pinbox.mpos.ui.custom_views.SearchBar;

public abstract class ListScreenBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final AppBarLayout header;
    public final ProductFooterBase badge;
    public final ProgressBar searchProgress;
    public final LinearLayout searchLayout;
    public final TextView searchDescription;
    public final androidx.recyclerview.widget.RecyclerView searchResults;
    public final SearchBar searchTransaction;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final TextView unavailableView;
    public final ViewPager viewPager;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments map to fields as follows: appBar to header, tabRow to badge, progress to
     * searchProgress, contentContainer to searchLayout, titleView to searchDescription,
     * recyclerView to searchResults, searchBar to searchTransaction and subtitleView to
     * unavailableView. tabs, toolbar and pager keep matching names.
     */
    public ListScreenBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar,
                             FrameLayout drawerContainer, LinearLayout topContainer,
                             androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, ProductFooterBase tabRow,
                             ProgressBar progress, LinearLayout contentContainer, TextView titleView,
                             androidx.recyclerview.widget.RecyclerView recyclerView, SearchBar searchBar, TabLayout tabs,
                             Toolbar toolbar, TextView subtitleView, ViewPager pager) {
        super(bindingComponent, root, localFieldCount);
        this.header = appBar;
        this.badge = tabRow;
        this.searchProgress = progress;
        this.searchLayout = contentContainer;
        this.searchDescription = titleView;
        this.searchResults = recyclerView;
        this.searchTransaction = searchBar;
        this.tabLayout = tabs;
        this.toolbar = toolbar;
        this.unavailableView = subtitleView;
        this.viewPager = pager;
    }

  /** Inflates the fragment_revenue layout and builds its binding. */
  public static ListScreenBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_revenue, root, attachToRoot);
  }

  public static ListScreenBinding inflate(android.view.LayoutInflater inflater) {
    // Null parent and no attach, so the caller adds the root view itself.
    return inflate(inflater, null, false);
  }
}
