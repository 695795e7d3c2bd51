/*
 * Click handler for the export-type sheet's rows: it reports ReportType.EXPORT_TYPE and an option
 * index to the owning sheet's listener, then dismisses that sheet.
 */
package app.export;

import android.view.View;

public final class ExportTypeClickListener implements View.OnClickListener {
    public final int index;
    public final ExportTypeSheetFragment owner;

    public ExportTypeClickListener(ExportTypeSheetFragment this_, int index) {
        this.index = index;
        this.owner = this_;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReportType reportType = ReportType.EXPORT_TYPE;
        // Index 0 maps to option 0; every other index falls to the default branch and maps to
        // option 1.
        switch (this.index) {
            case 0:
                ExportTypeSheetFragment this_ = this.owner;
                this_.listener.onExportSelected(reportType, 0);
                this_.dismiss();
                return;
            default:
                ExportTypeSheetFragment this_2 = this.owner;
                this_2.listener.onExportSelected(reportType, 1);
                this_2.dismiss();
                return;
        }
    }
}
