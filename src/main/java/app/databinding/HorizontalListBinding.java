/*
 * Holds a relative container, a horizontal scroll view and two recycler views. Static helpers
 * inflate a layout through DataBindingUtil and return it as this binding type.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HorizontalListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewTablet;

  @NonNull
  public final HorizontalScrollView scrollView;

  public HorizontalListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, FrameLayout frame, RecyclerView primaryList,
      RecyclerView secondaryList, HorizontalScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    // The first list goes to recyclerView and the second to recyclerViewTablet, so callers must
    // pass them in that order.
    this.recyclerView = primaryList;
    this.recyclerViewTablet = secondaryList;
    this.scrollView = scrollView;
  }

  /** Inflates the view_category_tabs layout and builds its binding. */
  public static HorizontalListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.view_category_tabs, root, attachToRoot);
  }

  public static HorizontalListBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates without a parent, so the root view is not attached and no parent layout params are
    // applied to it.
    return inflate(inflater, null, false);
  }
}
