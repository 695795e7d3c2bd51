/*
 * Abstract binding for the fragment_add_category layout. It holds the toolbar, title, header,
 * container, divider and shadow views, plus nested bindings for the navigation and action buttons,
 * a search field and a menu item. The constructor passes component, root and field count to
 * ViewDataBinding and stores each view into its own field, whatever the parameter order. viewModel
 * is a public field whose setter is left to the concrete binding, and inflate builds that concrete
 * binding through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.category.CategoryDetailsViewModel;

public abstract class ContentToolbarBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public CategoryDetailsViewModel viewModel;
    public final ButtonBinding navButton;
    public final RaboButtonBinding actionButton;
    public final TextView titleView;
    public final View divider;
    public final LinearLayout container;
    public final EditTextBinding searchField;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final MenuItemBinding menuItem;
    public final LinearLayout header;
    public final View shadow;

    static {
        DEFAULT_VALUE = 0;
    }

    public ContentToolbarBinding(Object bindingComponent, View root, int localFieldCount, ButtonBinding navButton,
                                 RaboButtonBinding actionButton, TextView titleView, View divider,
                                 LinearLayout container, EditTextBinding searchField, View shadow,
                                 MenuItemBinding menuItem, LinearLayout header, androidx.appcompat.widget.Toolbar toolbar) {

        super(bindingComponent, root, localFieldCount);
        this.navButton = navButton;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.divider = divider;
        this.container = container;
        this.searchField = searchField;
        this.toolbar = toolbar;
        this.menuItem = menuItem;
        this.header = header;
        this.shadow = shadow;
    }

    /**
     * Left to the concrete subclass, which decides how the new view model reaches the views.
     */
    public abstract void setViewModel(CategoryDetailsViewModel viewModel);

  /** Inflates the fragment_add_category layout and builds its binding. */
  public static ContentToolbarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_add_category, root, attachToRoot);
  }

  public static ContentToolbarBinding inflate(android.view.LayoutInflater inflater) {
    // No parent and no attach: the caller must add the returned root view itself.
    return inflate(inflater, null, false);
  }
}
