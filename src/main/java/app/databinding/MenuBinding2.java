/*
 * Abstract binding for a menu screen that exposes an included app bar binding, a header view and
 * twelve menu item views as final fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.RaboHeader;
import com.mividex.pinbox.mpos.ui.custom_views.RaboMenuItem;

public abstract class MenuBinding2 extends ViewDataBinding {
    /**
     * All twelve menu items share one type and are assigned by position, so a subclass that passes
     * them out of order still compiles but wires each field to the wrong item.
     */
    public MenuBinding2(Object bindingComponent, View root, int localFieldCount
        , ButtonBinding appBar, RaboHeader header, RaboMenuItem menuItem1
        , RaboMenuItem menuItem2, RaboMenuItem menuItem3, RaboMenuItem menuItem4
        , RaboMenuItem menuItem5, RaboMenuItem menuItem6, RaboMenuItem menuItem7
        , RaboMenuItem menuItem8, RaboMenuItem menuItem9, RaboMenuItem menuItem10
        , RaboMenuItem menuItem11, RaboMenuItem menuItem12) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.header = header;
        this.menuItem1 = menuItem1;
        this.menuItem2 = menuItem2;
        this.menuItem3 = menuItem3;
        this.menuItem4 = menuItem4;
        this.menuItem5 = menuItem5;
        this.menuItem6 = menuItem6;
        this.menuItem7 = menuItem7;
        this.menuItem8 = menuItem8;
        this.menuItem9 = menuItem9;
        this.menuItem10 = menuItem10;
        this.menuItem11 = menuItem11;
        this.menuItem12 = menuItem12;
    }

    public final ButtonBinding appBar;
    public final RaboHeader header;
    public final RaboMenuItem menuItem1;
    public final RaboMenuItem menuItem2;
    public final RaboMenuItem menuItem3;
    public final RaboMenuItem menuItem4;
    public final RaboMenuItem menuItem5;
    public final RaboMenuItem menuItem6;
    public final RaboMenuItem menuItem7;
    public final RaboMenuItem menuItem8;
    public final RaboMenuItem menuItem9;
    public final RaboMenuItem menuItem10;
    public final RaboMenuItem menuItem11;
    public final RaboMenuItem menuItem12;
}
