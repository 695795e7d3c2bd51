/*
 * Abstract binding for a toolbar over a recycler view that exposes both as final fields. It keeps
 * a showEmpty flag for a subclass's setShowEmpty to bind.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerToolbarBinding3 extends ViewDataBinding {
    public RecyclerToolbarBinding3(Object bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
public boolean showEmpty;

    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public abstract void setShowEmpty(boolean showEmpty);
}
