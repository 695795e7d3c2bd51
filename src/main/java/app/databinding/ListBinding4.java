/*
 * Abstract binding for the fragment_ledger_edit layout that exposes an included button binding, a
 * recycler view and a toolbar. It takes a LedgerEditViewModel through setViewModel, whose body a
 * concrete subclass supplies. The static inflate methods go through DataBindingUtil with that
 * layout id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ledger.edit.LedgerEditViewModel;

public abstract class ListBinding4 extends ViewDataBinding {
    public static final int NO_ID_FLAG = 0;

    public final ButtonBinding headerBinding;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    // Source objects

    @Nullable
    public LedgerEditViewModel viewModel;

    public ListBinding4(Object bindingComponent, View view, int localFieldCount,
                           ButtonBinding headerBinding, RecyclerView recyclerView, Toolbar toolbar) {
        super(bindingComponent, view, localFieldCount);
        this.headerBinding = headerBinding;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Nullable, so callers may pass null to clear the model.
     */
    public abstract void setViewModel(@Nullable LedgerEditViewModel viewModel);

  /** Inflates the fragment_ledger_edit layout and builds its binding. */
  public static ListBinding4 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_ledger_edit, root, attachToRoot);
  }

  public static ListBinding4 inflate(android.view.LayoutInflater inflater) {
    // Inflates without a parent: the root is null and the view is not attached.
    return inflate(inflater, null, false);
  }
}
