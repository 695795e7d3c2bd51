/*
 * Declares the binding for fragment_dashboard_period, which exposes a SwipeRefreshLayout, a
 * content LinearLayout and a footer LinearLayout and has no variables; the inflate overloads let
 * DataBindingUtil inflate the layout and return its binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeRefreshBinding extends ViewDataBinding {
  public static final int variableId = 0;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Subclasses pass the views in this order: content, footer, scroll view, refresh layout.
   */
  public SwipeRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, LinearLayout footerLayout, NestedScrollView scrollView,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.refreshLayout = refreshLayout;
  }

  /** Inflates the fragment_dashboard_period layout and builds its binding. */
  public static SwipeRefreshBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_dashboard_period, root, attachToRoot);
  }

  /**
   * Inflates with no parent and returns the binding for a detached root.
   */
  public static SwipeRefreshBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
