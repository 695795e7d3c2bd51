/*
 * Declares an abstract binding with a LinearLayout container, a TextView label and no variables.
 * Subclasses supply the binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextRowBinding2 extends ViewDataBinding {

    public static final int UNSET = 0;
    public final LinearLayout container;
    public final TextView label;

    /**
     * count goes to ViewDataBinding as the number of observable fields it tracks.
     */
    public TextRowBinding2(Object component, View root, int count, LinearLayout container, TextView label) {
        super(component, root, count);
        this.container = container;
        this.label = label;
    }

}
