/*
 * Declares an abstract binding that exposes a RecyclerView and a Toolbar. It has one variable, a
 * LedgerPeriodViewModel passed to setItems, and a subclass decides how that model reaches the
 * views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ledger2.LedgerPeriodViewModel;

public abstract class ListBinding extends ViewDataBinding {

    public static final int UNSET = 0;
    public final RecyclerView list;
    public final Toolbar toolbar;

    public ListBinding(Object component, View root, int count, RecyclerView list, Toolbar toolbar) {
        super(component, root, count);
        this.list = list;
        this.toolbar = toolbar;
    }

    public abstract void setItems(LedgerPeriodViewModel item);

}
