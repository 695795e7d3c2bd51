package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarTextBinding extends ViewDataBinding {

    public static final int DEFAULT_ID;
    static {
        DEFAULT_ID = 0;
    }
    public final Toolbar toolbar;
    public final RaboButtonBinding headerItem;
    public final TextView label;

    public ToolbarTextBinding(Object bindingComponent, View root, int localFieldCount
        , RaboButtonBinding headerItem, Toolbar toolbar, TextView label
        ) {
        super(bindingComponent, root, localFieldCount);
        this.headerItem = headerItem;
        this.toolbar = toolbar;
        this.label = label;
    }

}
