/*
 * Abstract binding for a screen with a demo mode block, a menu, a menu item row, a title and a
 * linear text binding inside a container. The constructor also receives the app bar, scroll view
 * and toolbar, passes component, root and field count to ViewDataBinding, and keeps six of the
 * views as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.mividex.pinbox.mpos.ui.custom_views.DemoModeBlock;

public abstract class DemoModeBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final MenuItemBinding menuItem;
    public final DemoModeBlock demoModeBlock;
    public final MenuBinding2 menu;
    public final TextView titleView;
    public final LinearTextBinding linearText;

    public DemoModeBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar
            , LinearLayout container, MenuItemBinding menuItem, DemoModeBlock demoModeBlock
            , NestedScrollView scroll, MenuBinding2 menu, Toolbar toolbar, TextView titleView, LinearTextBinding linearText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.menuItem = menuItem;
        this.demoModeBlock = demoModeBlock;
        this.menu = menu;
        this.titleView = titleView;
        this.linearText = linearText;
    }
}
