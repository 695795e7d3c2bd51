package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding wrapping a single RadioGroup, with no bound variables and no dirty flags.
 */
public abstract class RadioGroupBinding extends ViewDataBinding {
    public static final int EMPTY_FLAGS;
    public final RadioGroup radioGroup;

    public RadioGroupBinding(Object bindingComponentObj, View root, int localFieldCount, RadioGroup radioGroup) {
        super(bindingComponentObj, root, localFieldCount);
        this.radioGroup = radioGroup;
    }

    static {
        EMPTY_FLAGS = 0;
    }
}
