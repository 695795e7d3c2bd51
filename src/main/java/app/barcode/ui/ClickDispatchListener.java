/*
 * Serves three dialog buttons through one listener, and the constructor picks the branch by the
 * type of target passed in. A scan dialog's accept button dismisses the dialog and then notifies
 * its listener. The token screen's button either requests a one-time password for the entered
 * token name or warns that no name was given. The VAT choice list maps the checked row to a VAT
 * rate, stores it in the payment settings view model and refreshes the toolbar subtitle.
 */
package app.barcode.ui;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.mividex.pinbox.mpos.R;

import api.service.Api;
import api.service.SessionApi;
import app.databinding.MenuItemBinding;
import app.databinding.ToolbarGridBinding2;
import app.logging.ApplicationLogger;
import app.model.VatRate;
import app.remote.AppState;
import app.remote.GenerateOtpCallback;
import app.request.ApiRequest;
import app.tokens.ManageTokensFragment;
import app.tokens.ManageTokensViewModel;
import app.tokens.OtpResultHandler;
import app.ui2.DialogUtils;
import kotlin.jvm.internal.Intrinsics;
import paymentsettings.PaymentSettingsFragment;
import paymentsettings.PaymentSettingsViewModel;

// Dialog click handler; kind selects which captured target is served
public final class ClickDispatchListener implements DialogInterface.OnClickListener {
    /**
     * kind is fixed by the constructor used: 0 for ScanDialogListener, 1 for ManageTokensFragment
     * and 2 for PaymentSettingsFragment. The switch sends 2, and any other value, to the default
     * branch, and target is cast back to the matching type there.
     */
    public final int kind; public final Object target; @Override public final void onClick(DialogInterface dialog, int which) { switch (kind) {
    case 0: { ScanDialogListener listener = (ScanDialogListener) this.target;

        Intrinsics.checkNotNullParameter(listener, "$listener");

        // Dismissal comes first, so the dialog is already dismissed when onAccept runs.
        dialog.dismiss();
        listener.onAccept();

    } break;
    case 1: { ManageTokensFragment this$0 = (ManageTokensFragment) this.target;

        int FLAG = ManageTokensFragment.FLAG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        ManageTokensViewModel manageTokensViewModel = null;

        ManageTokensViewModel manageTokensViewModel2 = this$0.viewModel;

        // viewModel is a late-initialised property; reading it before the fragment has set it
        // throws UninitializedPropertyAccessException instead of going on with null.
        if (manageTokensViewModel2 == null) { Intrinsics.throwUninitializedPropertyAccessException("viewModel");throw null;
        }

        boolean z = false;
        // Only a non-empty token name starts a request. For example, a name of length 6 takes the
        // OTP path, while a name of length 0 shows the no-name alert.
        if (manageTokensViewModel2.tokenName.length() > 0) z = true;
        if (z) {

            manageTokensViewModel = this$0.viewModel;

            if (manageTokensViewModel == null) { Intrinsics.throwUninitializedPropertyAccessException("viewModel");throw null;
            }
            AppState appState = AppState.INSTANCE;

            String tokenName = manageTokensViewModel.tokenName;
            // GenerateOtpCallback is given this handler, which holds the same view model whose
            // token name is being sent.
            OtpResultHandler otpResultHandler = new OtpResultHandler(manageTokensViewModel);

            Intrinsics.checkNotNullParameter(tokenName, "name");

            ApplicationLogger.INSTANCE.onLogMessage(1, "API", "Generating OTP", "");

            ApiRequest apiRequest = new ApiRequest("", tokenName, "");

            Api.Companion companion = Api.Companion;

            SessionApi sessionApi = companion.getClient().create(SessionApi.class);

            GenerateOtpCallback callback = new GenerateOtpCallback(otpResultHandler);

            // enqueue sends the request asynchronously and returns at once, so this click handler
            // finishes before any OTP result arrives.
            sessionApi.createRequest(apiRequest).enqueue(callback);

        } else {

            DialogUtils.DialogCompanion dialogCompanion = DialogUtils.DialogCompanion;

            Context context = this$0.getContext();

            String string = this$0.getString(R.string.no_name_given);

            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_name_given)");

            String string2 = this$0.getString(R.string.enter_name_for_token);

            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.enter_name_for_token)");

            String string3 = this$0.getString(R.string.action_ok);

            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.action_ok)");

            // No negative button, no cancel button and no callback (showAlertDialog's defaults).
            dialogCompanion.showAlertDialog(context, string, string2, string3, "", false, null);
        }
    } break;
    default: { PaymentSettingsFragment this$0 = (PaymentSettingsFragment) this.target;

        int DEFAULT_VAT_INDEX = PaymentSettingsFragment.DEFAULT_VAT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        dialog.dismiss();

        // The list view still reports the single-choice row after dismiss. A value other than 0, 1
        // or 2, such as -1 when nothing is checked, changes no VAT rate and opens no follow-up
        // dialog.
        int checkedItemPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        VatRate vatRate;
        // Row 0 maps to VatRate.ZERO, row 1 to LOW and row 2 to REGULAR. Each stores that rate's
        // VAT value as the standard and then calls showChangeAllVatDialog.
        if (checkedItemPosition != 0) {
            if (checkedItemPosition != 1) {
                if (checkedItemPosition == 2) {

                    PaymentSettingsViewModel paymentSettingsViewModel = this$0.viewModel;

                    if (paymentSettingsViewModel == null) { Intrinsics.throwUninitializedPropertyAccessException("viewModel");throw null;
                    }

                    vatRate = VatRate.REGULAR;

                    paymentSettingsViewModel.updateVatStandard(vatRate.getVatValue());

                    this$0.showChangeAllVatDialog();
                }
            } else {

                PaymentSettingsViewModel paymentSettingsViewModel2 = this$0.viewModel;

                if (paymentSettingsViewModel2 == null) { Intrinsics.throwUninitializedPropertyAccessException("viewModel");throw null;
                }

                vatRate = VatRate.LOW;

                paymentSettingsViewModel2.updateVatStandard(vatRate.getVatValue());
                this$0.showChangeAllVatDialog();
            }
        } else {

            PaymentSettingsViewModel paymentSettingsViewModel3 = this$0.viewModel;

            if (paymentSettingsViewModel3 == null) { Intrinsics.throwUninitializedPropertyAccessException("viewModel");throw null;
            }

            vatRate = VatRate.ZERO;

            paymentSettingsViewModel3.updateVatStandard(vatRate.getVatValue());

            this$0.showChangeAllVatDialog();
        }

        // This subtitle update runs after every position, unmatched ones included, so the first
        // toolbar cell shows the view model's current vatLabel.
        ToolbarGridBinding2 toolbarGridBinding2 = this$0.binding;

        if (toolbarGridBinding2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding");throw null;
        }

        MenuItemBinding menuItemBinding = toolbarGridBinding2.cellOne;

        PaymentSettingsViewModel paymentSettingsViewModel4 = this$0.viewModel;
        if (paymentSettingsViewModel4 != null) {

            // The label is read after updateVatStandard, so it reflects the new selection.
            menuItemBinding.setSubtitle(paymentSettingsViewModel4.vatLabel);

        } else {
            { Intrinsics.throwUninitializedPropertyAccessException("viewModel");throw null;}
        }
    } break;
}}

    public ClickDispatchListener(ScanDialogListener target) { this.kind = 0; this.target = target; }

    public ClickDispatchListener(ManageTokensFragment target) { this.kind = 1; this.target = target; }

    public ClickDispatchListener(PaymentSettingsFragment target) { this.kind = 2; this.target = target; }
}
