package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout that only wraps one included button binding.
 */
public abstract class ButtonBinding2 extends ViewDataBinding {

    public final RaboButtonBinding actionButton;

    public static final int STATE_NONE = 0;

    public ButtonBinding2(Object obj, View root, int i, RaboButtonBinding buttonBinding) {
        super(obj, root, i);
        this.actionButton = buttonBinding;
    }

}
