/*
 * Abstract binding that exposes a header row, a tab RecyclerView, a CategoryTabsView and a
 * ViewPager as final fields. A concrete subclass supplies the views through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mividex.pinbox.mpos.ui.custom_views.category_tabs.CategoryTabsView;

public abstract class CategoryTabsBinding5 extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RecyclerView tabList;

  @NonNull
  public final CategoryTabsView tabsView;

  @NonNull
  public final ViewPager tabPager;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Each view argument is stored unchanged in the field of the same name, after the base class has
   * been set up with the root and the local field count.
   */
  public CategoryTabsBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout header, RecyclerView tabList, CategoryTabsView tabsView, ViewPager tabPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.tabList = tabList;
    this.tabsView = tabsView;
    this.tabPager = tabPager;
  }
}
