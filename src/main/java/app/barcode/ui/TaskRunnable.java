/*
 * Runs one of three deferred actions chosen by the constructor: reacting to a scanned barcode in
 * the scanner activity, or delivering a failure or a response from a wrapped call to its callback.
 * For a scan, the camera is stopped and the user's role decides between the barcode dialog and a
 * not-found alert. For call results, the callback receives the wrapping call rather than the inner
 * delegate. A response becomes a failure if the delegate was cancelled in the meantime.
 */
package app.barcode.ui;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.barcode_scanner.BarcodeScannerActivity;

import java.io.IOException;

import app.model.User;
import app.model.UserRole;
import app.ui2.DialogUtils;
import com.google.android.gms.vision.CameraSource;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Callback;
import retrofit2.Response;

// Runnable shared by several call sites; kind selects the action
public final class TaskRunnable implements Runnable {
    /**
     * kind is 0 for the scanner constructor, 1 for the Throwable constructor and 2 for the
     * Response constructor. In each branch, target, argument and extra are cast back to those
     * constructor types.
     */
    public final int kind; public final Object target; public final Object argument; public final Object extra; @Override public final void run() { switch (kind) { case 0: { BarcodeScannerActivity this$0 = (BarcodeScannerActivity) target;
        User user = (User) argument;
        String barcode = (String) extra;
        int DEFAULT_INDEX = BarcodeScannerActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(user, "$user");
        Intrinsics.checkNotNullParameter(barcode, "$barcode");
        CameraSource cameraSource = this$0.cameraSource;
        if (cameraSource != null) {
            // The camera stops before either dialog is shown, so scanning pauses while it is open;
            // a null cameraSource throws instead.
            cameraSource.stop();
            // Roles of level 1 to 3 (owner, administrator, manager) may open the barcode dialog. All
            // other roles get a product-not-found alert whose OK button restarts the camera.
            switch (UserRole.Companion.fromName(user.getUserRole()).getLevel()) {
                case 1:
                case 2:
                case 3:
                    // busy keeps a second barcode dialog from opening when another scan arrives
                    // first. It is set here, so it has to be cleared before a later scan can open
                    // the dialog again.
                    if (!this$0.busy) {
                        this$0.busy = true;
                        BarcodeFoundDialog.INSTANCE.show(this$0, barcode, new BarcodeDialogActions(this$0));
                    }
                    break;
                default:
                    DialogUtils.DialogCompanion dialogCompanion = DialogUtils.DialogCompanion;
                    String string = this$0.getString(R.string.dialog_product_not_found_title);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.dialog_product_not_found_title)");
                    String string2 = this$0.getString(R.string.dialog_product_not_found_message, barcode);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.dialo\u2026t_found_message, eanCode)");
                    String string3 = this$0.getString(R.string.action_ok);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.action_ok)");
                    dialogCompanion.showAlertDialog(this$0, string, string2, string3, "", false, new ScannerCallbackA(this$0));
                    break;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cameraSource");
            throw null;
        }
    } break; case 1: { ExecutorCallbackCall.Handoff outerCallback = (ExecutorCallbackCall.Handoff) target;
        Callback callback = (Callback) argument;
        Throwable t = (Throwable) extra;
        callback.onFailure(outerCallback.this$0, t);
    } break; default: { ExecutorCallbackCall.Handoff outerCallback2 = (ExecutorCallbackCall.Handoff) target;
        Callback callback2 = (Callback) argument;
        Response response = (Response) extra;
        // The cancel check is made at delivery time, so a call cancelled after its response
        // arrived still reports IOException("Canceled") instead of the response.
        if (outerCallback2.this$0.delegate.isCanceled()) {
            callback2.onFailure(outerCallback2.this$0, new IOException("Canceled"));
        } else {
            callback2.onResponse(outerCallback2.this$0, response);
        }
    } break; }}

    public TaskRunnable(BarcodeScannerActivity target, User argument, String extra) { this.kind = 0; this.target = target; this.argument = argument; this.extra = extra; }

    public TaskRunnable(ExecutorCallbackCall.Handoff target, Callback argument, Throwable extra) { this.kind = 1; this.target = target; this.argument = argument; this.extra = extra; }

    public TaskRunnable(ExecutorCallbackCall.Handoff target, Callback argument, Response extra) { this.kind = 2; this.target = target; this.argument = argument; this.extra = extra; }
}
