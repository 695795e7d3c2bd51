/*
 * Abstract binding for a pull-to-refresh product list that exposes its frame container, recycler
 * view, swipe refresh layout and empty-state text. It inflates itself from the
 * fragment_products_list layout through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding2 extends ViewDataBinding {
    public RefreshListBinding2(Object bindingComponent, View root, int localFieldCount
        , FrameLayout container, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout
        , TextView emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyView = emptyView;
    }

    public final FrameLayout container;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView emptyView;

    static {
        // DEFAULT_VARIANT is set in a static block, so it is read at run time rather than inlined
        // into callers.
        DEFAULT_VARIANT = 0;
    }
    public static final int DEFAULT_VARIANT;

  /** Inflates the fragment_products_list layout and builds its binding. */
  public static RefreshListBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_products_list, root, attachToRoot);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a container itself.
   */
  public static RefreshListBinding2 inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
