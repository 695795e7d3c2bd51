/*
 * Abstract binding base that holds a menu item view, its container and a recycler list, and passes
 * its other arguments to ViewDataBinding. ID is a constant 0, set in a static block.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.ui.custom_views.RaboMenuItem;

public abstract class MenuItemListBinding extends ViewDataBinding {

    public static final int ID;
    public final RaboMenuItem menuItem;
    public final RelativeLayout container;
    public final RecyclerView list;

    public MenuItemListBinding(final Object o, final View view, final int n, final RaboMenuItem menuItem, final RelativeLayout container, final RecyclerView list) {
        super(o, view, n);
        this.menuItem = menuItem;
        this.container = container;
        this.list = list;
    }

    static {
        ID = 0;
    }
}
