/*
 * Abstract binding that exposes a list view and the text shown when the list is empty as final
 * fields, with a run-time DEFAULT_VARIANT of 0.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListBinding5 extends ViewDataBinding {
    public ListBinding5(Object bindingComponent, View root, int localFieldCount
        , ListView listView, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.emptyText = emptyText;
    }

    public final ListView listView;
    public final TextView emptyText;

    static {
        DEFAULT_VARIANT = 0;
    }
    public static final int DEFAULT_VARIANT;
}
