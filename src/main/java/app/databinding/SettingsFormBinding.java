/*
 * Abstract binding for a settings form that holds a header button binding, three menu-item
 * bindings and a toolbar. It also declares two bindable inputs, a flag and a ProfileViewModel
 * selection, whose setters a concrete subclass implements to store the value and drive rebinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import profile.ProfileViewModel;

public abstract class SettingsFormBinding extends ViewDataBinding {

    public final RaboButtonBinding headerItem;
    public final MenuItemBinding firstItem;
    public final MenuItemBinding secondItem;
    public final MenuItemBinding thirdItem;
    public final Toolbar toolbar;
    /**
     * Boxed Boolean, so it can be null in addition to true and false.
     */
    public Boolean mFlag;
    public ProfileViewModel mSelection;

    public abstract void setFlag(Boolean flag);
    public abstract void setSelection(ProfileViewModel selection);

    public SettingsFormBinding(Object bindingComponent, View root, int localFieldCount
        , RaboButtonBinding headerItem, MenuItemBinding firstItem, MenuItemBinding secondItem, MenuItemBinding thirdItem, Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.headerItem = headerItem;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.toolbar = toolbar;
    }

}
