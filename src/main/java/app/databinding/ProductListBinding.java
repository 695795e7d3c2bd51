/*
 * Abstract binding for the transactions fragment layout. It keeps the empty state, list, progress,
 * swipe refresh and toolbar views, plus a Boolean loading value whose setter a concrete subclass
 * provides. The inflate methods build it through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ProductListBinding extends ViewDataBinding {

    public final RelativeLayout emptyLayout;
    
    public final RecyclerView recyclerView;
    
    public final ProgressBar progressBar;
    
    public final SwipeRefreshLayout swipeRefresh;
    
    public final Toolbar toolbar;

    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    public Boolean mLoading;

    /**
     * appBar and emptyView are accepted but not stored as fields.
     */
    public ProductListBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, RelativeLayout emptyLayout, LinearLayout emptyView, RecyclerView recyclerView, ProgressBar progressBar, SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    /**
     * Declared abstract; setting the loading state is left to the concrete binding.
     */
    public abstract void setLoading(Boolean loading);

  /** Inflates the fragment_transactions layout and builds its binding. */
  public static ProductListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_transactions, root, attachToRoot);
  }

  public static ProductListBinding inflate(android.view.LayoutInflater inflater) {
    // The returned root is not attached to any parent.
    return inflate(inflater, null, false);
  }
}
