/*
 * Abstract binding base that holds a tab strip and a view pager as final fields. Subclasses set
 * them once through the constructor, after the base binding is set up.
 */
package app.databinding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabViewPagerBinding extends androidx.databinding.ViewDataBinding {
    public static final int sFlags  = 0;

    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    public TabViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TabLayout tabLayout
        , ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
