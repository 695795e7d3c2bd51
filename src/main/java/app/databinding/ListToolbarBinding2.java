/*
 * Abstract binding for the fragment_choose_category layout, holding an included selection-button
 * binding, a recycler view and a toolbar as final fields that the constructor sets once. Inflation
 * goes through DataBindingUtil with that layout id.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListToolbarBinding2 extends ViewDataBinding {
    public static final int NO_ID_FLAG = 0;

    public final RaboButtonSelectBinding listBinding;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    public ListToolbarBinding2(Object bindingComponent, View view, int localFieldCount,
                                  RaboButtonSelectBinding listBinding, RecyclerView recyclerView, Toolbar toolbar) {
        // localFieldCount is the number of observable fields the concrete subclass will register.
        super(bindingComponent, view, localFieldCount);
        this.listBinding = listBinding;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

  /** Inflates the fragment_choose_category layout and builds its binding. */
  public static ListToolbarBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_choose_category, root, attachToRoot);
  }

  public static ListToolbarBinding2 inflate(android.view.LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned view is detached.
    return inflate(inflater, null, false);
  }
}
