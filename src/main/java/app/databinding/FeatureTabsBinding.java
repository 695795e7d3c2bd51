/*
 * Abstract binding for a layout holding a feature highlight card, category tabs and a view pager;
 * the inflate methods pass the layout to DataBindingUtil, which returns the concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.mividex.pinbox.mpos.ui.custom_views.FeatureHighlightCard;
import com.mividex.pinbox.mpos.ui.custom_views.category_tabs.CategoryTabsView;

public abstract class FeatureTabsBinding extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final FeatureHighlightCard featureCard;
    public final CategoryTabsView categoryTabs;
    public final ViewPager viewPager;

    public FeatureTabsBinding(Object bindingComponent, View root, int localFieldCount
        , FeatureHighlightCard featureCard, CategoryTabsView categoryTabs, ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.featureCard = featureCard;
        this.categoryTabs = categoryTabs;
        this.viewPager = viewPager;
    }

  /** Inflates the fragment_settings_products_content layout and builds its binding. */
  public static FeatureTabsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // The generic result is cast to this type, so the layout's registered binding class must
    // extend it or a ClassCastException is thrown.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_settings_products_content, root, attachToRoot);
  }

  public static FeatureTabsBinding inflate(android.view.LayoutInflater inflater) {
    // With no parent, the view is returned unattached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }
}
