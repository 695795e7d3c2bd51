/*
 * Abstract binding for the fragment_discount_total layout that exposes its RecyclerView and offers
 * static inflate helpers.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBinding2 extends ViewDataBinding {

    public static final int DEFAULT = 0;

    public final RecyclerView recyclerView;

    public RecyclerViewBinding2(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
    }

  /** Inflates the fragment_discount_total layout and builds its binding. */
  public static RecyclerViewBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_discount_total, root, attachToRoot);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  public static RecyclerViewBinding2 inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
