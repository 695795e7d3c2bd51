/*
 * Abstract binding for a screen with an app bar, an included menu item binding, a search bar, a
 * toolbar and a content column. Two boolean variables, expanded and searchVisible, are public
 * fields whose abstract setters the implementing subclass provides, so assigning the fields
 * directly runs none of that setter code. The inflate methods resolve fragment_settings_products
 * through DataBindingUtil and return the concrete binding typed as this class.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SearchBinding extends ViewDataBinding {

    public static final int NONE;

    public boolean expanded;
    public boolean searchVisible;

    public final com.google.android.material.appbar.AppBarLayout appBar;
    /**
     * An included layout's binding, not a view; its own views are reached through it.
     */
    public final app.databinding.MenuItemBinding searchMenu;
    public final android.widget.LinearLayout contentContainer;
    public final com.mividex.pinbox.mpos.ui.custom_views.SearchBar searchBar;
    public final androidx.appcompat.widget.Toolbar toolbar;

    static {
        NONE = 0;
    }

    public SearchBinding(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBar
            , app.databinding.MenuItemBinding searchMenu
            , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
            , android.widget.LinearLayout contentContainer
            , android.widget.FrameLayout frameLayout
            , com.mividex.pinbox.mpos.ui.custom_views.SearchBar searchBar
            , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.searchMenu = searchMenu;
        this.contentContainer = contentContainer;
        this.searchBar = searchBar;
        this.toolbar = toolbar;
    }

    public abstract void setExpanded(boolean expanded);

    public abstract void setSearchVisible(boolean searchVisible);

  /** Inflates the fragment_settings_products layout and builds its binding. */
  public static SearchBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_settings_products, root, attachToRoot);
  }

  /**
   * Inflates without a parent and without attaching, leaving the caller to place getRoot().
   */
  public static SearchBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
