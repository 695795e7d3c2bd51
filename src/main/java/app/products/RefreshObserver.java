/*
 * Listens to products data and to pull-to-refresh for the products list fragment. A data change
 * reloads the fragment's products and redraws the whole list, and a refresh asks the stock manager
 * to fetch stock with a callback bound to the fragment.
 */
package app.products;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.remote.StockManager;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshObserver implements Observer, SwipeRefreshLayout.OnRefreshListener {
    public final ProductsListFragment owner;

    public RefreshObserver(ProductsListFragment who, int kind) {
        this.owner = who;
    }

    @Override
    public void onChanged(Object it) {
        ProductsListFragment fragment = this.owner;
        int initialState = ProductsListFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Products are reloaded before notifyDataSetChanged so the adapter redraws from the new
        // data; the observed value itself is ignored.
        fragment.loadProducts();
        RecyclerView.Adapter adapter = fragment.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            // Reaching this branch means the adapter was never set up; Intrinsics.throwUninitializedPropertyAccessException reports the missing
            // field and the throw ends the call.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    @Override
    public void onRefresh() {
        ProductsListFragment fragment = this.owner;
        int initialState = ProductsListFragment.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only starts the fetch; nothing here stops the refresh spinner.
        StockManager.INSTANCE.fetchStock(new ProductsRefreshCallback(fragment));
    }
}
