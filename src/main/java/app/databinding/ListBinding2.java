/*
 * Abstract binding for a list screen with an included button binding and a RecyclerView. It also
 * holds a PrinterListViewModel variable that subclasses store through setListState and callers
 * read back through getListState.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import viewmodel.PrinterListViewModel;

public abstract class ListBinding2 extends ViewDataBinding {

    public final RaboButtonBinding actionButton;

    public final RecyclerView recyclerView;

    /**
     * Protected so the concrete binding can assign it in its setter; nothing shown here assigns
     * it, so it is null until set.
     */
    protected PrinterListViewModel listState;
    public PrinterListViewModel getListState() { return listState; }

    public static final int STATE_NONE = 0;

    public ListBinding2(Object obj, View root, int i, RaboButtonBinding buttonBinding, RecyclerView recyclerView) {
        super(obj, root, i);
        this.actionButton = buttonBinding;
        this.recyclerView = recyclerView;
    }

    public abstract void setListState(PrinterListViewModel listState);

}
