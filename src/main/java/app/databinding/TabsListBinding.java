/*
 * Holds the views of a screen with a toolbar, a title, a header container, a ButtonTabsView, a
 * RecyclerView and a RelativeLayout root. A generated subclass finds the views, and the
 * constructor only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.ui.custom_views.button_tabs.ButtonTabsView;

public abstract class TabsListBinding extends ViewDataBinding {
    public final LinearLayout headerContainer;
    public final RecyclerView listView;
    public final RelativeLayout rootLayout;
    public final ButtonTabsView tabsView;
    public final Toolbar toolbar;
    public final TextView titleView;

    /**
     * Subclasses must pass the views in this parameter order; localFieldsCount is handed to
     * ViewDataBinding to size its table of observed fields.
     */
    public TabsListBinding(final Object binding, final View root, final int localFieldsCount, final RelativeLayout rootLayout, final LinearLayout headerContainer, final RecyclerView listView, final ButtonTabsView tabsView, final Toolbar toolbar, final TextView titleView) {
        super( binding, root, localFieldsCount);
        this.rootLayout = rootLayout;
        this.headerContainer = headerContainer;
        this.listView = listView;
        this.tabsView = tabsView;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
}
