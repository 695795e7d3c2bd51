/*
 * Defines the abstract binding for a user details toolbar screen. It holds a preview button
 * binding, a header binding, two menu item bindings and the toolbar, all set once by a subclass
 * constructor, and keeps the model behind a getter.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import ui.userdetails.UserDetailsViewModel;

public abstract class ToolbarBindingBase extends ViewDataBinding {
    public ToolbarBindingBase(Object bindingComponent, View root, int localFieldCount, ButtonBinding previewBinding,
                              DetailBinding headerBinding, MenuItemBinding firstItem, MenuItemBinding secondItem, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.previewBinding = previewBinding;
        this.headerBinding = headerBinding;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.toolbar = toolbar;
    }

    /**
     * getModel reads the protected model field, so it returns the value only if an implementation
     * stores it there.
     */
    public abstract void setModel(UserDetailsViewModel model);

    public final ButtonBinding previewBinding;
    public final DetailBinding headerBinding;
    public final MenuItemBinding firstItem;
    public final MenuItemBinding secondItem;
    public final Toolbar toolbar;
    protected UserDetailsViewModel model;
    public UserDetailsViewModel getModel() { return model; }
}
