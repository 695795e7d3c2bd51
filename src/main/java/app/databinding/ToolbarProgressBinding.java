/*
 * Abstract binding base that stores the toolbar's back, menu and action buttons, a container, a
 * progress bar, an included menu-item binding and the Toolbar itself as public final fields, so
 * subclasses and callers can reach them directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarProgressBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final ImageView menuButton;
    public final ImageView actionButton;
    public final LinearLayout container;
    public final ProgressBar progressBar;
    public final MenuItemBinding includedBinding;
    public final Toolbar toolbar;

    /**
     * The third argument goes unchanged to ViewDataBinding as its count of observed local fields.
     */
    public ToolbarProgressBinding(Object object, View parent, int dummy, ImageView backButton, ImageView menuButton, ImageView actionButton, LinearLayout container, ProgressBar progressBar, MenuItemBinding included, Toolbar toolbar) {
        super(object, parent, dummy);
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.actionButton = actionButton;
        this.container = container;
        this.progressBar = progressBar;
        this.includedBinding = included;
        this.toolbar = toolbar;
    }
}
