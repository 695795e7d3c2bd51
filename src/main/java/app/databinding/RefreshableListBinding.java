/*
 * Abstract binding holding a recycler view inside a swipe-to-refresh layout, plus a toolbar. Its
 * inflate helpers build it from the fragment_select_wifi layout through DataBindingUtil.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshableListBinding extends ViewDataBinding
{
    public static final int DEFAULT_VALUE;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final Toolbar toolbar;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * All three views are fixed at construction and never reassigned; n goes to ViewDataBinding as
     * the local field count.
     */
    public RefreshableListBinding(final Object o, final View view, final int n, final RecyclerView recyclerView, final SwipeRefreshLayout refreshLayout, final Toolbar toolbar) {
        super(o, view, n);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

  /** Inflates the fragment_select_wifi layout and builds its binding. */
  public static RefreshableListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // The generic result of DataBindingUtil.inflate is inferred from this method's return type, so
    // the layout must produce a binding of this type.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_select_wifi, root, attachToRoot);
  }

  public static RefreshableListBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
