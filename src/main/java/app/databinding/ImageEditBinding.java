/*
 * Abstract holder for a layout with three icons, an embedded button binding, an input field, a
 * progress bar and a toolbar. Subclasses supply the binding logic, and callers reach the views
 * through these final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ImageEditBinding extends ViewDataBinding {

    public final ProgressBar progressBar;

    public final ImageView iconEnd;

    public final ImageView iconStart;

    public final RaboButtonBinding contentBinding;

    public final Toolbar toolbar;

    public final EditText inputField;

    public final ImageView iconAction;

    /**
     * The three images are stored in argument order as iconAction, iconEnd and iconStart, which is
     * not the order the fields are declared in, so callers must pass them in that order.
     */
    public ImageEditBinding(Object bindingComponent, View view, int localFieldCount, ImageView firstImage, ImageView secondImage, ImageView thirdImage, RaboButtonBinding actionButton, LinearLayout linearLayout, EditText editText, ProgressBar progressBar, Toolbar toolbar, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.iconAction = firstImage;
        this.iconEnd = secondImage;
        this.iconStart = thirdImage;
        this.contentBinding = actionButton;
        this.inputField = editText;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }
}
