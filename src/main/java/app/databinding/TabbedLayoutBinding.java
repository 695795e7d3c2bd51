/*
 * Abstract data binding base that holds a tab strip, a toolbar and a view pager, all supplied by a
 * subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabbedLayoutBinding extends ViewDataBinding {
  public static final int NO_ID;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final ViewPager viewPager;

  static {
    NO_ID = 0;
  }

  /**
   * The views are stored as given, and the local field count goes straight to ViewDataBinding.
   */
  public TabbedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
