/*
 * Abstract holder that keeps the inflated root RelativeLayout, RecyclerView and TextView in final
 * fields alongside the base binding state, with subclasses supplying the views through the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListContentBinding extends ViewDataBinding {
    public static final int NONE;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView textView;

    static {
        NONE = 0;
    }

    public ListContentBinding(Object bindingComponent, View root, int localFieldCount
        , RelativeLayout rootLayout, RecyclerView recyclerView, TextView textView) {
        // The base constructor runs first, so the three view fields are still unset while it
        // executes.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}
