/*
 * Abstract binding that exposes its toolbar as a final field and sets DEFAULT_VARIANT to 0 in a
 * static block.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding7 extends ViewDataBinding {
    public ToolbarBinding7(Object bindingComponent, View root, int localFieldCount
        , TextView title, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }

    public final Toolbar toolbar;

    static {
        DEFAULT_VARIANT = 0;
    }
    public static final int DEFAULT_VARIANT;
}
