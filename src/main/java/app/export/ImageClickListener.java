/*
 * Click handler for the image sheet's rows: it reports ReportType.IMAGE with an option index from
 * 0 to 3 to the owner's listener, and then dismisses the OpenImageSheet, in that order.
 */
package app.export;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ImageClickListener implements View.OnClickListener {
    public final int index;
    public final OpenImageSheet owner;

    public ImageClickListener(OpenImageSheet owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReportType reportType = ReportType.IMAGE;
        // Indexes 0, 1 and 2 report themselves; any other index, negatives included, falls to the
        // default branch and reports 3.
        switch (this.index) {
            case 0:
                OpenImageSheet this_ = this.owner;
                int i = OpenImageSheet.VISIBLE;
                // Throws NullPointerException if the handler was built with a null owner, before
                // the listener is touched.
                Intrinsics.checkNotNullParameter(this_, "this$0");
                ExportListener optionSelectedListener = this_.listener;
                // With no listener set, the click reports nothing, but the sheet still closes
                // below.
                if (optionSelectedListener != null) {
                    optionSelectedListener.onExportSelected(reportType, 0);
                }
                // Dismissal follows the callback, so the listener runs while the sheet is still
                // showing.
                this_.dismiss();
                return;
            case 1:
                OpenImageSheet this_2 = this.owner;
                int i2 = OpenImageSheet.VISIBLE;
                Intrinsics.checkNotNullParameter(this_2, "this$0");
                ExportListener optionSelectedListener2 = this_2.listener;
                if (optionSelectedListener2 != null) {
                    optionSelectedListener2.onExportSelected(reportType, 1);
                }
                this_2.dismiss();
                return;
            case 2:
                OpenImageSheet this_3 = this.owner;
                int i3 = OpenImageSheet.VISIBLE;
                Intrinsics.checkNotNullParameter(this_3, "this$0");
                ExportListener optionSelectedListener3 = this_3.listener;
                if (optionSelectedListener3 != null) {
                    optionSelectedListener3.onExportSelected(reportType, 2);
                }
                this_3.dismiss();
                return;
            // Example: index 7 lands here, so the listener receives (IMAGE, 3), the same as index
            // 3.
            default:
                OpenImageSheet this_4 = this.owner;
                int i4 = OpenImageSheet.VISIBLE;
                Intrinsics.checkNotNullParameter(this_4, "this$0");
                ExportListener optionSelectedListener4 = this_4.listener;
                if (optionSelectedListener4 != null) {
                    optionSelectedListener4.onExportSelected(reportType, 3);
                }
                this_4.dismiss();
                return;
        }
    }
}
