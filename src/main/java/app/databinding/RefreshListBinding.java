/*
 * Abstract binding for a pull-to-refresh list layout: it stores the content layout, the recycler
 * view and the swipe refresh container. The inflate methods resolve fragment_revenue_month through
 * DataBindingUtil and return the concrete binding typed as this class.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RefreshListBinding extends ViewDataBinding {

    public static final int NONE;

    /**
     * Holds the rootLayout argument, the content layout inside the root View passed to the
     * superclass.
     */
    public final android.widget.RelativeLayout contentLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    static {
        NONE = 0;
    }

    public RefreshListBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.RelativeLayout rootLayout
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

  /** Inflates the fragment_revenue_month layout and builds its binding. */
  public static RefreshListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_revenue_month, root, attachToRoot);
  }

  /**
   * Convenience form with no parent and no attaching; layout parameters from a parent are not
   * applied to the root, and the caller adds getRoot() to the hierarchy.
   */
  public static RefreshListBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
