/*
 * Click handler for the language sheet's two rows: it reports ReportType.LANGUAGE with option 0 or
 * 1 to the owner's listener, then dismisses the sheet.
 */
package app.export;

import android.view.View;

public final class LanguageClickListener implements View.OnClickListener {
    public final int index;
    public final LanguageSheetFragment owner;

    public LanguageClickListener(LanguageSheetFragment this_, int index) {
        this.index = index;
        this.owner = this_;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReportType reportType = ReportType.LANGUAGE;
        switch (this.index) {
            case 0:
                LanguageSheetFragment this_ = this.owner;
                // No null check here: the listener comes from setListener or from the parent cast
                // in onCreate.
                this_.listener.onExportSelected(reportType, 0);
                this_.dismiss();
                return;
            // Any index other than 0 reports option 1.
            default:
                LanguageSheetFragment this_2 = this.owner;
                this_2.listener.onExportSelected(reportType, 1);
                this_2.dismiss();
                return;
        }
    }
}
