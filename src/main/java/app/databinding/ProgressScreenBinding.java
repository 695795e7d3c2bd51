/*
 * Abstract data-binding base for a screen with a toolbar, a progress bar, an image, a title text,
 * an overlay frame and two included button bindings, tied to a FeedbackViewModel. A concrete
 * subclass implements setViewModel, and getViewModel returns whatever mViewModel holds.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import feedback2.FeedbackViewModel;

public abstract class ProgressScreenBinding extends ViewDataBinding {

    public FeedbackViewModel mViewModel;
    public final ButtonBinding headerRow;
    public final RaboButtonBinding actionButton;
    public final FrameLayout overlayLayout;
    public final ImageView imageView;
    public final LinearLayout containerLayout;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    public final TextView titleText;

    /**
     * Some parameters are stored under other names: buttonControls becomes headerRow,
     * viewControlsRaboButtonButtonControls becomes actionButton and TextView becomes titleText.
     */
    public ProgressScreenBinding(Object bindingComponent, View root, int localFieldCount, ButtonBinding buttonControls, RaboButtonBinding viewControlsRaboButtonButtonControls, FrameLayout overlayLayout, ImageView imageView, LinearLayout containerLayout, ProgressBar progressBar, Toolbar toolbar, TextView TextView) {
        super(bindingComponent, root, localFieldCount);
        this.headerRow = buttonControls;
        this.actionButton = viewControlsRaboButtonButtonControls;
        this.overlayLayout = overlayLayout;
        this.imageView = imageView;
        this.containerLayout = containerLayout;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.titleText = TextView;
    }


    public abstract void setViewModel(@Nullable FeedbackViewModel ViewModel);

    /**
     * Returns null until mViewModel is assigned.
     */
    @Nullable public FeedbackViewModel getViewModel() { return mViewModel; }

}
