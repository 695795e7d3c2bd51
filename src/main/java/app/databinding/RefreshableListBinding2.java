/*
 * Holds the views of a list screen: a RecyclerView, a SwipeRefreshLayout and a TextView for the
 * empty state. Subclasses find the views, and the constructor only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshableListBinding2 extends ViewDataBinding {
    public final TextView emptyView;
    public final RecyclerView listView;
    public final SwipeRefreshLayout refreshLayout;

    public RefreshableListBinding2(Object binding, View root, int localFieldsCount, RecyclerView listView, SwipeRefreshLayout refreshLayout, TextView emptyView) {
        super(binding, root, localFieldsCount);
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
    }
}
