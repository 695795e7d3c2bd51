/*
 * Declares the binding for fragment_ledger_period_details, which exposes its RecyclerView and
 * Toolbar and has no variables; the inflate overloads delegate to DataBindingUtil, which inflates
 * the layout and returns its binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerToolbarBinding2 extends ViewDataBinding {
  public static final int variableId = 0;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  public RecyclerToolbarBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  /** Inflates the fragment_ledger_period_details layout and builds its binding. */
  public static RecyclerToolbarBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_ledger_period_details, root, attachToRoot);
  }

  /**
   * The one-argument form inflates with no parent, so the root comes back detached and the caller
   * must attach it.
   */
  public static RecyclerToolbarBinding2 inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
