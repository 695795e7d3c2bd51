package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.SearchBar;
import com.mividex.pinbox.mpos.ui.custom_views.category_tabs.CategoryTabsView;

/**
 * Base binding of the fragment_products layout: its views and variables; MainBinding binds them.
 */
public abstract class BaseMainBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;
  public final CategoryTabsView categories;
  public final LinearLayout mainLayout;
  public final SearchBar searchBar;
  public final ViewPager viewPagerProducts;

  public BaseMainBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, CategoryTabsView categories, LinearLayout mainLayout, SearchBar searchBar, ViewPager viewPagerProducts) {
    super(bindingComponent, root, localFieldCount);
    this.appBarLayout = appBarLayout;
    this.categories = categories;
    this.mainLayout = mainLayout;
    this.searchBar = searchBar;
    this.viewPagerProducts = viewPagerProducts;
  }

  public static BaseMainBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_products, root, attachToRoot);
  }

  public static BaseMainBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_products, null, false);
  }
}
