/*
 * Abstract binding for the fragment_search_help layout that exposes one RecyclerView; a subclass
 * supplies the binding logic. The static inflate methods pass the layout id to DataBindingUtil,
 * which builds the concrete binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerContainerBinding extends ViewDataBinding  {

    public static final int NONE;
    static {
        NONE = 0;
    }

    public final RecyclerView recyclerView;


    public RecyclerContainerBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

  /** Inflates the fragment_search_help layout and builds its binding. */
  public static RecyclerContainerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_search_help, root, attachToRoot);
  }

  /**
   * Uses a null parent and attachToRoot false, so the caller receives a detached root.
   */
  public static RecyclerContainerBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
