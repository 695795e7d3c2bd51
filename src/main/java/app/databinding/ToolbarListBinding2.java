/*
 * Abstract binding for a layout with a toolbar above a swipe-to-refresh list; it keeps the
 * recycler view, the refresh layout and the toolbar for callers, and declares no variables.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ToolbarListBinding2 extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;

    public ToolbarListBinding2(Object bindingComponent, View root, int localFieldCount
        , AppBarLayout appBarLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

}
