/*
 * Abstract binding for a screen that combines a toolbar, a search bar with its own progress bar, a
 * swipe-to-refresh area with two RecyclerViews, an empty-state text and a footer progress bar. It
 * declares no variables. It only holds the views, plus one nested binding, in public final fields,
 * and offers static helpers that inflate the fragment_revenue_day layout through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.mividex.pinbox.mpos.ui.custom_views.SearchBar;

public abstract class MainScreenBinding2 extends ViewDataBinding {

    public final RelativeLayout skeletonHolder;

    public final ProductFooterBase appBarContent;

    public final ProgressBar searchProgress;

    public final LinearLayout listLayout;

    public final RecyclerView listView;

    public final ProgressBar footerLoadingBar;

    public final LinearLayout searchLayout;

    public final TextView emptyText;

    public final RecyclerView siteListView;

    public final SearchBar searchBar;

    public final SwipeRefreshLayout refreshLayout;

    public final Toolbar toolbar;

    public static final int STATE_NONE = 0;

    /**
     * obj and i go to ViewDataBinding, and the views are stored by position. The first
     * RecyclerView becomes listView and the second becomes siteListView. Likewise, the two
     * ProgressBars become searchProgress and then footerLoadingBar, and the two LinearLayouts
     * become listLayout and then searchLayout, so swapping arguments of the same type swaps those
     * fields.
     */
    public MainScreenBinding2(Object obj, View root, int i, AppBarLayout appBarLayout, RelativeLayout relativeLayout, ProductFooterBase tabRowBinding, ProgressBar progressBar, LinearLayout linearLayout, RecyclerView recyclerView, ProgressBar progressBar2, LinearLayout linearLayout2, TextView textView, RecyclerView recyclerView2, SearchBar searchBar, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
        super(obj, root, i);
        this.skeletonHolder = relativeLayout;
        this.appBarContent = tabRowBinding;
        this.searchProgress = progressBar;
        this.listLayout = linearLayout;
        this.listView = recyclerView;
        this.footerLoadingBar = progressBar2;
        this.searchLayout = linearLayout2;
        this.emptyText = textView;
        this.siteListView = recyclerView2;
        this.searchBar = searchBar;
        this.refreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

  /** Inflates the fragment_revenue_day layout and builds its binding. */
  public static MainScreenBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // The cast depends on DataBindingUtil creating this class's generated binding for
    // fragment_revenue_day.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_revenue_day, root, attachToRoot);
  }

  public static MainScreenBinding2 inflate(android.view.LayoutInflater inflater) {
    // Inflates detached and without a parent, so the caller has to attach the view.
    return inflate(inflater, null, false);
  }
}
