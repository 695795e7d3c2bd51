/*
 * Holds typed references to the views of a layout that pairs a tab strip with a list and a pager.
 * A concrete subclass supplies the binding logic and passes the views in through this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mividex.pinbox.mpos.ui.custom_views.category_tabs.CategoryTabsView;

public abstract class CategoryTabsBinding3 extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CategoryTabsView categoryTabs;

  @NonNull
  public final ViewPager viewPager;

  public CategoryTabsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RecyclerView recyclerView, CategoryTabsView categoryTabs,
      ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.categoryTabs = categoryTabs;
    // The pager argument is stored under the viewPager field name.
    this.viewPager = pager;
  }
}
