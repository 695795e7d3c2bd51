/*
 * Abstract binding for a products screen with category tabs, a search bar and a view pager inside
 * a linear container. Each kept view is a final field set once in the constructor. The static
 * inflate methods have DataBindingUtil inflate fragment_products and return its binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.mividex.pinbox.mpos.ui.custom_views.SearchBar;
import com.mividex.pinbox.mpos.ui.custom_views.category_tabs.CategoryTabsView;

public abstract class TabsBinding3 extends ViewDataBinding {
  public static final int EMPTY_ID = 0;

  public final CategoryTabsView categoryTabs;

  public final LinearLayout container;

  public final SearchBar searchBar;

  public final ViewPager viewPager;

  public TabsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CategoryTabsView categoryTabs, LinearLayout container, SearchBar searchBar,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryTabs = categoryTabs;
    this.container = container;
    this.searchBar = searchBar;
    this.viewPager = viewPager;
  }

  /** Inflates the fragment_products layout and builds its binding. */
  public static TabsBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil chooses the binding class registered for the layout, and the generic return
    // type is inferred as this class.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_products, root, attachToRoot);
  }

  /**
   * Inflates detached, with no parent, so the caller attaches the root.
   */
  public static TabsBinding3 inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
