/*
 * Abstract binding holding a RecyclerView and a Toolbar, both fixed at construction. It has no
 * variables and no inflate helpers, so instances come from a concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding
{
    public static final int DEFAULT_VALUE;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Toolbar toolbar;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * n is handed to ViewDataBinding as the local field count.
     */
    public ToolbarRecyclerBinding(final Object o, final View view, final int n, final RecyclerView recyclerView, final Toolbar toolbar) {
        super(o, view, n);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
