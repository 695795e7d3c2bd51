/*
 * Handles row clicks for three hosts in one class, with the constructor overload setting `kind`
 * and the matching `target`. onClick casts `target` back by `kind`, so each constructor's pairing
 * is what keeps that cast valid. The adapter host forwards the row position to its style selector.
 * Both sheet hosts report the position with their own ReportType to an optional ExportListener and
 * then dismiss themselves. The position is fixed when the listener is created, so a listener must
 * be created again if its row's position changes.
 */
package app.receipts.style;

import android.view.View;

import app.export.ExportListener;
import app.export.ReportType;

import kotlin.jvm.internal.Intrinsics;

import ledgers.LedgerSheet;

import ui.sites.SitesBottomSheet;

public final class ItemClickListener implements View.OnClickListener {

    // 0: receipt style adapter, 1: ledger sheet, 2: sites sheet
    public final int kind;

    /**
     * Declared as Object so one field can hold any of the three hosts. Only the constructors set
     * it, so it always matches `kind`.
     */
    public final Object target;

    public final int position;

    public ItemClickListener(ReceiptStyleAdapter receiptStyleAdapter, int position) {
        this.kind = 0;
        this.target = receiptStyleAdapter;
        this.position = position;
    }

    public ItemClickListener(LedgerSheet ledgerSheet, int position) {
        this.kind = 1;
        this.target = ledgerSheet;
        this.position = position;
    }

    public ItemClickListener(SitesBottomSheet sitesBottomSheet, int position) {
        this.kind = 2;
        this.target = sitesBottomSheet;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    ReceiptStyleAdapter this$0 = (ReceiptStyleAdapter) this.target;
                    int position = this.position;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    // The adapter reports the selection through its style selector and does not
                    // handle it itself.
                    this$0.getStyleSelector().onSelected(position);
                    return;
                }
            case 1:
                {
                    LedgerSheet this$0 = (LedgerSheet) this.target;
                    int position = this.position;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    ExportListener listener = this$0.listener;
                    // With no listener the click still dismisses the sheet, and the selection is
                    // simply not reported.
                    if (listener != null) {
                        listener.onExportSelected(ReportType.LEDGERS, position);
                    }
                    // Dismissal comes after the callback, so the listener runs while the sheet is
                    // still shown.
                    this$0.dismiss();
                    return;
                }
            default:
                {
                    SitesBottomSheet this$0 = (SitesBottomSheet) this.target;
                    int position = this.position;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    ExportListener listener = this$0.listener;
                    if (listener != null) {
                        // This is the same flow as the ledger sheet, but it is tagged
                        // ReportType.SITES.
                        listener.onExportSelected(ReportType.SITES, position);
                    }
                    this$0.dismiss();
                    return;
                }
        }
    }
}
