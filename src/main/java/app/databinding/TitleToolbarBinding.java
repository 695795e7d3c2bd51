/*
 * Abstract binding for a toolbar with a title label and left and right menu-item bindings. The
 * title is a bindable input: a concrete subclass implements setTitle to store it in mTitle and
 * drive rebinding, and getTitle reads that field back.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class TitleToolbarBinding extends ViewDataBinding {

    public final TextView label;
    public final MenuItemBinding leftItem;
    public final MenuItemBinding rightItem;
    public final Toolbar toolbar;
    public String mTitle;

    public abstract void setTitle(String title);

    /**
     * Returns null until setTitle has stored a value.
     */
    public String getTitle() {
        return mTitle;
    }

    public TitleToolbarBinding(Object bindingComponent, View root, int localFieldCount
        , TextView label, MenuItemBinding leftItem, MenuItemBinding rightItem, Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
        this.leftItem = leftItem;
        this.rightItem = rightItem;
        this.toolbar = toolbar;
    }

}
