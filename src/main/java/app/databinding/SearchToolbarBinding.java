/*
 * Abstract binding base that holds a toolbar with a search bar, a content layout and three menu
 * items, all assigned once in the constructor; ROOT_ID is a constant 0.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.RaboMenuItem;
import com.mividex.pinbox.mpos.ui.custom_views.SearchBar;

public abstract class SearchToolbarBinding extends ViewDataBinding {

  public final RaboMenuItem firstMenuItem;
  public final RaboMenuItem secondMenuItem;
  public final RaboMenuItem thirdMenuItem;
  public final LinearLayout contentLayout;
  public final SearchBar searchBar;
  public final Toolbar toolbar;
  public static final int ROOT_ID;

  public SearchToolbarBinding(Object paramObject, View paramView, int paramInt,
                              RaboMenuItem paramViewMenu1RescueTopBinding,
                              RaboMenuItem paramViewMenu3RescueTopBinding,
                              RaboMenuItem paramViewMenuRescueTopBinding, LinearLayout paramLinearLayout,
                              SearchBar paramSearchBar, Toolbar paramToolbar) {
    super(paramObject, paramView, paramInt);
    // The three menu-item fields take the RaboMenuItem arguments in the order they are passed,
    // whatever the parameter names say, so callers must pass them first, second, third.
    this.firstMenuItem = paramViewMenu1RescueTopBinding;
    this.secondMenuItem = paramViewMenu3RescueTopBinding;
    this.thirdMenuItem = paramViewMenuRescueTopBinding;
    this.contentLayout = paramLinearLayout;
    this.searchBar = paramSearchBar;
    this.toolbar = paramToolbar;
  }

  static {
    ROOT_ID = 0;
  }
}
