/*
 * Abstract holder for a layout with a toolbar and six included MenuItemBinding entries, exposed as
 * final fields to subclasses and callers.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarGridBinding extends ViewDataBinding {

    public final Toolbar toolbar;

    public final MenuItemBinding firstItem;

    public final MenuItemBinding secondItem;

    public final MenuItemBinding thirdItem;

    public final MenuItemBinding fourthItem;

    public final MenuItemBinding fifthItem;

    public final MenuItemBinding sixthItem;

    /**
     * Each item argument goes to the field at the same position; the toolbar comes last among the
     * arguments although its field is declared first.
     */
    public ToolbarGridBinding(Object bindingComponent, View view, int localFieldCount, MenuItemBinding firstItem, MenuItemBinding secondItem, MenuItemBinding thirdItem, MenuItemBinding fourthItem, MenuItemBinding fifthItem, MenuItemBinding sixthItem, Toolbar toolbar) {
        super(bindingComponent, view, localFieldCount);
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.sixthItem = sixthItem;
        this.toolbar = toolbar;
    }
}
