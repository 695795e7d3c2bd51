/*
 * Abstract data-binding holder for a screen with a category tab strip, a toolbar and a view pager.
 * A concrete subclass passes the three views to the constructor, which keeps them as public final
 * fields. The static inflate methods leave inflation, and the choice of that subclass, to
 * DataBindingUtil, so callers only ever see this abstract type.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.mividex.pinbox.mpos.ui.custom_views.category_tabs.CategoryTabsView;

public abstract class CategoryTabsBinding extends ViewDataBinding {
	public final CategoryTabsView categoryTabs;
	public final Toolbar toolbar;
	public final ViewPager viewPager;

	/**
	 * _localFieldCount goes straight to ViewDataBinding as the number of observed local fields;
	 * the three views are stored unchanged.
	 */
	public CategoryTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
			, CategoryTabsView categoryTabs, Toolbar toolbar, ViewPager viewPager) {
		super(_bindingComponent, _root, _localFieldCount);
		this.categoryTabs = categoryTabs;
		this.toolbar = toolbar;
		this.viewPager = viewPager;
	}

  /** Inflates the activity_barcode_to_product layout and builds its binding. */
  public static CategoryTabsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.activity_barcode_to_product, root, attachToRoot);
  }

  /**
   * Inflates with no parent and no attach, so the returned root is detached and gets no layout
   * params from a parent.
   */
  public static CategoryTabsBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
