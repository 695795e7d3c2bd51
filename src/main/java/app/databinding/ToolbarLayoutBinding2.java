/*
 * Declares the view fields of a toolbar layout: an outer container, the content frame, four
 * included menu-item bindings, the toolbar, and its title and subtitle texts. A concrete subclass
 * fills them through the constructor and implements setViewModel to take the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.developer.DeveloperViewModel;

public abstract class ToolbarLayoutBinding2 extends ViewDataBinding {
    public final LinearLayout container;
    public final FrameLayout contentFrame;
    public final MenuItemBinding actionButton1;
    public final MenuItemBinding actionButton2;
    public final MenuItemBinding actionButton3;
    public final MenuItemBinding actionButton4;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Holds the bound view model; null until assigned.
     */
    public DeveloperViewModel viewModel;

    /**
     * Passes localFieldCount to ViewDataBinding and keeps each view reference in a final field, so
     * the views stay fixed for the binding's life.
     */
    public ToolbarLayoutBinding2(final Object bindingComponent, final View root, final int localFieldCount,
                                   final LinearLayout container, final FrameLayout contentFrame,
                                   final MenuItemBinding actionButton1,
                                   final MenuItemBinding actionButton2,
                                   final MenuItemBinding actionButton3,
                                   final MenuItemBinding actionButton4,
                                   final Toolbar toolbar, final TextView titleText,
                                   final TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.contentFrame = contentFrame;
        this.actionButton1 = actionButton1;
        this.actionButton2 = actionButton2;
        this.actionButton3 = actionButton3;
        this.actionButton4 = actionButton4;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Implemented by the concrete binding to take a new view model.
     */
    public abstract void setViewModel(DeveloperViewModel viewModel);

}
