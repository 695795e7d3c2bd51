/*
 * Abstract binding base for a layout holding a single RecyclerView, with static inflate helpers
 * that return the concrete binding DataBindingUtil creates for that layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding5 extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final RecyclerView recyclerView;

  static {
    DEFAULT_VALUE = 0;
  }

  public RecyclerBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /** Inflates the fragment_discount_unit layout and builds its binding. */
  public static RecyclerBinding5 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_discount_unit, root, attachToRoot);
  }

  public static RecyclerBinding5 inflate(android.view.LayoutInflater inflater) {
    // Delegates with no parent and attachToRoot false, so the returned root is not attached to any
    // view group.
    return inflate(inflater, null, false);
  }
}
