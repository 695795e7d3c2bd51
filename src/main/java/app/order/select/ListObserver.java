/*
 * Refreshes an OrderQueueFragment's list when observed LiveData changes, with the `kind` chosen at
 * construction deciding which value is expected. Kind 0 receives the selected items, stores them
 * in the fragment's SelectionViewModel and then redraws the adapter. Any other kind receives an
 * OrderGroup and only redraws the adapter. Both paths need the fragment's adapter assigned first,
 * and kind 0 also needs its viewModel, or the Kotlin runtime throws
 * UninitializedPropertyAccessException.
 */
package app.order.select;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.OrderGroup;

import kotlin.jvm.internal.Intrinsics;

public final class ListObserver implements Observer {

    // 0: selected items changed, otherwise: order group changed
    public final int kind;

    public final OrderQueueFragment fragment;

    public ListObserver(OrderQueueFragment orderQueueFragment, int kind) {
        this.kind = kind;
        this.fragment = orderQueueFragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                {
                    OrderQueueFragment this$0 = this.fragment;
                    List it = (List) o;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    SelectionViewModel selectionViewModel = this$0.viewModel;
                    if (selectionViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    // The delivered list reference is stored as is, so the view model and the
                    // LiveData source share one list object.
                    selectionViewModel.selectedItems = it;
                    RecyclerView.Adapter<?> adapter = this$0.adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // Storing the list comes before the redraw, so rebound rows read the new
                    // selection. notifyDataSetChanged rebinds every row because the changed
                    // positions are not known.
                    adapter.notifyDataSetChanged();
                    return;
                }
            default:
                {
                    OrderQueueFragment this$0 = this.fragment;
                    OrderGroup group = (OrderGroup) o;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    RecyclerView.Adapter<?> adapter = this$0.adapter;
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // Nothing from the group is stored here. The redraw lets rows pick up the
                    // current state wherever the adapter reads it.
                    adapter.notifyDataSetChanged();
                    return;
                }
        }
    }
}
