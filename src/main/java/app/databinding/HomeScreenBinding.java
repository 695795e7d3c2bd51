package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mividex.pinbox.mpos.ui.custom_views.SearchBar;
import com.mividex.pinbox.mpos.ui.custom_views.category_tabs.CategoryTabsView;

/**
 * Abstract holder for the views of a home screen layout. A subclass passes in the views it has
 * located, and the constructor keeps nine of them in public final fields so callers can reach them
 * directly. No variables, dirty tracking or executeBindings are declared at this level.
 */
public abstract class HomeScreenBinding extends ViewDataBinding {
  @NonNull
  public final RaboButtonBinding categoryButton;

  @NonNull
  public final CategoryTabsView categoryTabs;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The parameter order is fixed by the subclass call, and the names differ from the fields: the
   * view passed as totalBtn is stored as titleView, content as contentLayout and swipeRefresh as
   * refreshLayout.
   */
  public HomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, RaboButtonBinding categoryButton, TextView totalBtn,
      CollapsingToolbarLayout tabsHeader, LinearLayout content, ProgressBar progress,
      SearchBar searchBar, SwipeRefreshLayout swipeRefresh, CategoryTabsView categoryTabs,
      Toolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryButton = categoryButton;
    this.categoryTabs = categoryTabs;
    this.contentLayout = content;
    this.progress = progress;
    this.searchBar = searchBar;
    this.refreshLayout = swipeRefresh;
    this.toolbar = toolbar;
    this.titleView = totalBtn;
    this.viewPager = viewPager;
  }
}
