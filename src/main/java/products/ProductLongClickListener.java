/*
 * Long-click handler shared by two owners, chosen by kind, which each constructor fixes: 0 for a
 * ProductListFragment, 1 for a ProductStockAdapter. For the fragment it pops up the product menu
 * with only one of its first two items visible and routes the choice to an ActionDispatcher. For
 * the adapter it passes the product and the pressed view to the adapter's click listener. Both
 * paths consume the long press.
 */
package products;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.model.Product;
import app.stock.ProductStockAdapter;
import app.ui.dispatch.ActionDispatcher;

import com.mividex.pinbox.mpos.R;

public final class ProductLongClickListener implements View.OnLongClickListener {
    public final int kind;
    public final Object owner;
    public final Product product;

    public ProductLongClickListener(final ProductListFragment productListFragment, final Product product) {
        this.kind = 0;
        this.owner = productListFragment;
        this.product = product;
    }

    public ProductLongClickListener(final ProductStockAdapter productStockAdapter, final Product product) {
        this.kind = 1;
        this.owner = productStockAdapter;
        this.product = product;
    }

    @Override
    public final boolean onLongClick(final View view) {
        // The constructors only ever set kind to 0 or 1, so default handles the
        // ProductStockAdapter case and its owner cast matches.
        switch (this.kind) {
            case 0: {
                final ProductListFragment productListFragment = (ProductListFragment)this.owner;
                final Product product = this.product;
                // These Intrinsics checks throw on a null captured owner, product or view before
                // any UI is built.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productListFragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "$product");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
                final PopupMenu popupMenu = new PopupMenu(productListFragment.requireContext(), view);
                popupMenu.inflate(R.menu.menu_product_long_click);
                // Items 0 and 1 of the menu resource are shown exclusively by product.isVisible(),
                // so exactly one of them is visible; reordering the menu resource breaks this.
                popupMenu.getMenu().getItem(0).setVisible(!product.isVisible());
                popupMenu.getMenu().getItem(1).setVisible(product.isVisible());
                // A new popup and dispatcher are built on each press, so item visibility reflects
                // product.isVisible() at the moment of that press.
                popupMenu.setOnMenuItemClickListener(new ActionDispatcher(product, productListFragment));
                popupMenu.show();
                // Returning true consumes the long press, so the view does not also perform a
                // regular click on release.
                return true;
            }
            default: {
                final ProductStockAdapter productStockAdapter = (ProductStockAdapter)this.owner;
                final Product product = this.product;
                final int viewType = ProductStockAdapter.ProductItemHolder.VIEW_TYPE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productStockAdapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "$product");
                // The adapter's Kotlin function receives the same long-pressed view, so whatever
                // the adapter does on a click also runs for a long press.
                final kotlin.jvm.functions.Function2<Product, View, kotlin.Unit> clickListener = productStockAdapter.getClickListener();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "it");
                clickListener.invoke(product, view);
                return true;
            }
        }
    }
}
