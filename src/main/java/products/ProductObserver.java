/*
 * Lifecycle Observer for a ProductListFragment, with kind choosing what it reacts to. Kind 0
 * refreshes the product list, and any other kind turns ProductUiState values into showing or
 * dismissing the loading dialog and a failure alert. For kind 0, the products are re-read from the
 * fragment's product view model for its current category, stored in ProductsViewModel, and copied
 * into the adapter. A null viewModel or adapter throws the Kotlin uninitialized-property
 * exception.
 */
package products;

import android.app.Dialog;
import android.content.Context;

import androidx.lifecycle.Observer;

import androidx.appcompat.app.AlertDialog;
import app.model.Product;
import app.product.edit.ProductUiState;
import app.ui2.DialogUtils;

import com.mividex.pinbox.mpos.R;

import java.util.List;

public final class ProductObserver implements Observer {
    public final int kind;
    public final ProductListFragment owner;

    public ProductObserver(final ProductListFragment productListFragment, final int kind) {
        this.kind = kind;
        this.owner = productListFragment;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (this.kind) {
            case 0: {
                final ProductListFragment productListFragment = this.owner;
                final List list = (List)o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productListFragment, "this$0");
                final ProductsViewModel viewModel = productListFragment.viewModel;
                if (viewModel != null) {
                    // Products are fetched again for the fragment's current categoryId and
                    // categoryType rather than taken from the notified value. They are copied into
                    // a mutable list before being stored.
                    viewModel.setProducts(kotlin.collections.CollectionsKt.toMutableList(productListFragment.getProductViewModel().getProductsForCategory(productListFragment.categoryId, productListFragment.categoryType)));
                    final ProductListFragment.ProductAdapter adapter = productListFragment.adapter;
                    if (adapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    final ProductsViewModel viewModel2 = productListFragment.viewModel;
                    if (viewModel2 == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    final List<Product> products = viewModel2.getProducts();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(products, "products");
                    // The adapter keeps its own list object and only its contents are replaced.
                    // notifyDataSetChanged then redraws every row.
                    adapter.getProducts().clear();
                    adapter.getProducts().addAll(products);
                    adapter.notifyDataSetChanged();
                    return;
                }
                // Reaching here means viewModel was null; kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException throws, and throw null only
                // ends the branch for the compiler.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            default: {
                final ProductListFragment productListFragment2 = this.owner;
                final ProductUiState productUiState = (ProductUiState)o;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productListFragment2, "this$0");
                // Maps LOADING to 1, SAVE_SUCCESS to 2 and SAVE_FAILED to 3. Any other state,
                // including null, gives -1 and returns without touching the dialog.
                final int n = (productUiState == ProductUiState.LOADING) ? 1 : (productUiState == ProductUiState.SAVE_SUCCESS) ? 2
                        : (productUiState == ProductUiState.SAVE_FAILED) ? 3 : -1;
                if (n == 1) {
                    // A null loadingDialog is skipped in every branch rather than thrown on.
                    final Dialog loadingDialog = productListFragment2.loadingDialog;
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    return;
                }
                if (n == 2) {
                    final AlertDialog loadingDialog2 = productListFragment2.loadingDialog;
                    if (loadingDialog2 != null) {
                        loadingDialog2.dismiss();
                    }
                    return;
                }
                if (n != 3) {
                    return;
                }
                // On SAVE_FAILED the loading dialog is dismissed before the alert, so the two are
                // not shown together.
                final AlertDialog loadingDialog3 = productListFragment2.loadingDialog;
                if (loadingDialog3 != null) {
                    loadingDialog3.dismiss();
                }
                final DialogUtils.DialogCompanion companion = DialogUtils.DialogCompanion;
                final Context context = productListFragment2.getContext();
                // All three strings are resolved through the fragment's getString, which throws if
                // the fragment is not attached to a context.
                final String string = productListFragment2.getString(R.string.dialog_settings_saving_product_failed);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.dialo…gs_saving_product_failed)");
                final String string2 = productListFragment2.getString(R.string.dialog_settings_saving_product_failed_message);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.dialo…g_product_failed_message)");
                final String string3 = productListFragment2.getString(R.string.dialog_settings_saving_product_failed_button);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.dialo…ng_product_failed_button)");
                // No negative button and no callback: the alert only informs.
                companion.showAlertDialog(context, string, string2, string3, "", false, null);
            }
        }
    }
}
