/*
 * Abstract binding that holds a LinearLayout container and a TextView label for a subclass to
 * bind; it declares no variables or inflate helpers of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LabelRowBinding extends ViewDataBinding  {

    public final LinearLayout container;
    public final TextView label;


    public LabelRowBinding(Object bindingComponent, View root, int localFieldCount,
                           LinearLayout container, TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.label = label;
    }

}
