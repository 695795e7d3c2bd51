/*
 * Abstract binding for a screen with two included menu item bindings, a RecyclerView and a
 * toolbar, bound to a ReceiptSettingsViewModel through the abstract setModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.receipt.ReceiptSettingsViewModel;

public abstract class ToolbarRecyclerPanelBinding extends ViewDataBinding
{
    @NonNull
    public final MenuItemBinding first;
    @NonNull
    public final MenuItemBinding second;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * This class never assigns the field, so it stays null unless a subclass assigns it.
     */
    public ReceiptSettingsViewModel mModel;

    /**
     * The two menu items are passed before the list and the toolbar and stored in that order.
     */
    public ToolbarRecyclerPanelBinding(final Object o, final View view, final int n, final MenuItemBinding first, final MenuItemBinding second, final RecyclerView recyclerView, final Toolbar toolbar) {
        super(o, view, n);
        this.first = first;
        this.second = second;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setModel(@Nullable final ReceiptSettingsViewModel p0);
}
