/*
 * Handles a row chosen from the list shown for a scanned EAN code. Row 0 opens product settings
 * with the code, and row 1 opens BarcodeToProductActivity with it. Row 2 shows the given dialog
 * and searches products by barcode, handing both dialogs to a lookup callback. Each path tells the
 * scan listener it was dismissed, and rows 0 and 1 also close the dialog held in the shared
 * reference.
 */
package app.barcode.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import api.service.ProductSearchApi;
import app.model.ProductInfo;
import app.remote.ProductManager;
import com.mividex.pinbox.mpos.ui.BaseActivity;
import com.mividex.pinbox.mpos.ui.barcode_scanner.add_to_product.BarcodeToProductActivity;
import com.mividex.pinbox.mpos.ui.settings.SettingsActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import network.ServiceHolder;
import retrofit2.Callback;

import java.util.ArrayList;
import java.util.List;

public final class EanItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Holds the list dialog currently shown, which may be null; it is read at click time and
     * passed on to the lookup callback.
     */
    public final Ref.ObjectRef alertDialog;

    public final ScanDialogListener listener;

    public final BaseActivity context;

    public final String eanCode;

    /**
     * Shown just before the barcode search starts and handed to the lookup callback; when null,
     * nothing is shown.
     */
    public final AlertDialog dialog;

    public EanItemClickListener(Ref.ObjectRef alertDialog, ScanDialogListener listener, BaseActivity context, String eanCode, AlertDialog dialog) {

        this.alertDialog = alertDialog;
        this.listener = listener;
        this.context = context;
        this.eanCode = eanCode;
        this.dialog = dialog;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long j) {

        Ref.ObjectRef alertDialog = this.alertDialog;
        ScanDialogListener listener = this.listener;
        BaseActivity context = this.context;
        String eanCode = this.eanCode;
        AlertDialog dialog = this.dialog;

        Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(eanCode, "$eanCode");

        boolean z;
        // When filterByName(false) returns an empty list, row 1 is treated as row 2: position 1
        // becomes 2, and a barcode search runs instead of opening BarcodeToProductActivity.
        if (position == 1 && ProductManager.INSTANCE.filterByName(false).isEmpty()) {

            z = true;
        } else {

            z = false;
        } if (z) {

            position = 2;
        }

        // Positions above 2, or negative ones, match no branch, so such a click does nothing.
        if (position != 0) {
            if (position != 1) {
                if (position == 2) {

                    listener.onDismiss();
                    if (dialog != null) {

                        dialog.show();
                    }

                    ServiceHolder serviceHolder = new ServiceHolder(14);

                    Callback<List<ProductInfo>> callback = new ProductLookupCallback(dialog, alertDialog, context, eanCode);

                    Intrinsics.checkNotNullParameter(eanCode, "ean");
                    Intrinsics.checkNotNullParameter(callback, "callback");

                    ((ProductSearchApi) serviceHolder.service).searchProducts("barcode", eanCode).enqueue(callback);
                }
            } else {

                AlertDialog currentDialog = (AlertDialog) alertDialog.element;
                if (currentDialog != null) {

                    currentDialog.dismiss();
                }
                listener.onDismiss();

                Intent intent = new Intent(context, BarcodeToProductActivity.class);

                intent.putExtra("ean", eanCode);
                // Both activity launches share request code 10293, so results from either come
                // back under the same code.
                context.startActivityForResult(intent, 10293);
            }
        } else {

            AlertDialog currentDialog2 = (AlertDialog) alertDialog.element;
            if (currentDialog2 != null) {

                currentDialog2.dismiss();
            }
            listener.onDismiss();

            Intent intent2 = new Intent(context, SettingsActivity.class);

            intent2.putExtra("setting_type", "type_product");
            intent2.putExtra("type_product_data_ean", eanCode);
            context.startActivityForResult(intent2, 10293);
        }
    }

}
