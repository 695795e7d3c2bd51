/*
 * Date picker callback for ExportRevenueFragment. It stores the picked day as the start or end of
 * the view model's range, keeps the range ordered, and refreshes both date labels. Dates are kept
 * as strings formatted by the view model's isoDateFormat and are parsed back for comparison.
 */
package export;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

import app.databinding.TextfieldFormBinding2;
import app.databinding.MenuItemBinding;
import kotlin.jvm.internal.Intrinsics;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final boolean isStart;
    public final ExportRevenueFragment owner;

    public DatePickerListener(boolean isStart, ExportRevenueFragment owner) {
        this.isStart = isStart;
        this.owner = owner;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        try {
            // isStart chooses whether the picked day sets the start date or the end date.
            boolean start = this.isStart;
            ExportRevenueFragment this_ = this.owner;
            int code = ExportRevenueFragment.defaultCode;
            Intrinsics.checkNotNullParameter(this_, "this$0");
            Calendar calendar = Calendar.getInstance();
            // The DatePicker month is zero-based; set keeps the current time of day from
            // getInstance, so the picked Date carries that time.
            calendar.set(year, month, dayOfMonth);
            if (start) {
                CsvExportViewModel csvExportViewModel = this_.viewModel;
                if (csvExportViewModel == null) {
                    // A viewModel not yet set throws UninitializedPropertyAccessException, which
                    // the catch below rethrows.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Date date = calendar.getTime();
                Intrinsics.checkNotNullExpressionValue(date, "calendar.time");
                Intrinsics.checkNotNullParameter(date, "date");
                String format = csvExportViewModel.isoDateFormat.format(date);
                Intrinsics.checkNotNullExpressionValue(format, "stringFormat.format(date)");
                csvExportViewModel.startDate = format;
                // Parsing the stored end date can throw the checked ParseException, which is
                // rethrown via sneakyThrow.
                Date parse = csvExportViewModel.isoDateFormat.parse(csvExportViewModel.endDate);
                // A start later than the end drags the end along: picking the 10th with the end on
                // the 5th sets both to the 10th.
                if (date.getTime() > parse.getTime()) {
                    csvExportViewModel.endDate = csvExportViewModel.startDate;
                }
            } else {
                CsvExportViewModel csvExportViewModel2 = this_.viewModel;
                if (csvExportViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                Date date2 = calendar.getTime();
                Intrinsics.checkNotNullExpressionValue(date2, "calendar.time");
                Intrinsics.checkNotNullParameter(date2, "date");
                String format2 = csvExportViewModel2.isoDateFormat.format(date2);
                Intrinsics.checkNotNullExpressionValue(format2, "stringFormat.format(date)");
                csvExportViewModel2.endDate = format2;
                Date parse2 = csvExportViewModel2.isoDateFormat.parse(csvExportViewModel2.startDate);
                // In the same way, an end earlier than the start moves the start back: an end on
                // the 3rd with the start on the 8th sets both to the 3rd.
                if (date2.getTime() < parse2.getTime()) {
                    csvExportViewModel2.startDate = csvExportViewModel2.endDate;
                }
            }
            // Both labels are refreshed because either date may have changed above.
            TextfieldFormBinding2 binding = this_.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            MenuItemBinding menuItemBinding = binding.middleLabel;
            CsvExportViewModel csvExportViewModel3 = this_.viewModel;
            if (csvExportViewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // middleLabel shows the start date and leftLabel the end date, each passed through
            // formatDate.
            menuItemBinding.setSubtitle(csvExportViewModel3.formatDate(csvExportViewModel3.startDate));
            TextfieldFormBinding2 binding2 = this_.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            MenuItemBinding menuItemBinding2 = binding2.leftLabel;
            CsvExportViewModel csvExportViewModel4 = this_.viewModel;
            if (csvExportViewModel4 != null) {
                menuItemBinding2.setSubtitle(csvExportViewModel4.formatDate(csvExportViewModel4.endDate));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, is rethrown unchanged instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones such as parse errors included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked and the original throwable propagates;
        // the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
