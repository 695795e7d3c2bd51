/*
 * Concrete binding for the CSV export form. It has a container holding an included filter view,
 * three menu-item rows and an action button, plus an email text field and a hint text. Setting a
 * CsvExportViewModel marks bit 0x20, after which executeBindings reads the start date, end date
 * and format, formats the dates through the view model and writes all three as row subtitles.
 * Labels and the header come from string resources and are written only on a full invalidation
 * (bit 0x40). Each pass also drives the five included bindings, and hasPendingBindings and
 * invalidateAll cover those bindings too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfield;

import export.CsvExportViewModel;

public class ExportFormBinding extends TextfieldFormBinding2 {
    /**
     * Eight slots in total; only the root at index 0 has includes.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // The five included layouts fill slots 1 to 5, read across the three arrays as layout
        // name, slot index and layout resource.
        includedLayouts.setIncludes(0, new String[]{"view_filter", "rabo_menu_item", "rabo_menu_item", "rabo_menu_item", "rabo_button"}
                , new int[]{1, 2, 3, 4, 5}
                , new int[]{R.layout.view_filter, R.layout.rabo_menu_item, R.layout.rabo_menu_item
                        , R.layout.rabo_menu_item, R.layout.rabo_button});
        // Plain views found by id take slots 6 and 7, after the includes.
        viewIdMap.put(R.id.etxt_email, 6);
        viewIdMap.put(R.id.auto_export_hint, 7);
    }
    public long dirtyFlags = -1L;

    public ExportFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
    }

    private ExportFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed fields, one per included binding, matching localFieldId 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5,
                (android.widget.TextView) bindings[7],
                (RaboButtonBinding) bindings[5],
                (com.mividex.pinbox.mpos.ui.custom_views.RaboTextfield) bindings[6],
                (TitledRecyclerBinding) bindings[1],
                (android.widget.LinearLayout) bindings[0],
                (MenuItemBinding) bindings[4],
                (MenuItemBinding) bindings[3],
                (MenuItemBinding) bindings[2]
        );
        // Each included binding is registered as contained, so its rebind requests go through this
        // binding.
        setContainedBinding(actionButton);
        setContainedBinding(helperView);
        this.container.setTag(null);
        setContainedBinding(leftLabel);
        setContainedBinding(middleLabel);
        setContainedBinding(rightLabel);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CsvExportViewModel currentViewModel = viewModel;
        String endDateText = null;
        String format;
        String startDateText;
        // 0x60 is 0x40 | 0x20, so a full invalidation or a new view model recomputes the date and
        // format texts; with no view model all three stay null.
        if ((dirtyFlags & 0x60L) != 0) {
            String endDate;
            String startDate;
            if (currentViewModel != null) {
                endDate = currentViewModel.endDate;
                startDate = currentViewModel.startDate;
                format = currentViewModel.getFormat();
            } else {
                endDate = null;
                startDate = null;
                format = null;
            }
            if (currentViewModel != null) {
                // formatDate receives the raw strings read above, so a null date field reaches it
                // as null.
                endDateText = currentViewModel.formatDate(endDate);
                startDateText = currentViewModel.formatDate(startDate);
            } else {
                startDateText = null;
            }
        } else {
            startDateText = null;
            format = null;
        }
        // Only invalidateAll sets 0x40, so the resource labels are written on full rebinds and a
        // new view model alone leaves them unchanged.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewTextBinder.bindStringResource(
                    getRoot(),
                    R.string.daily_totals_title_export,
                    this.actionButton);
            this.helperView.setHeaderText(
                    getRoot().getResources().getString(R.string.details_export));
            ResourceTextBinder.setTextFromResource(
                    getRoot(),
                    R.string.daily_totals_export_end_date,
                    this.leftLabel);
            ResourceTextBinder.setTextFromResource(
                    getRoot(),
                    R.string.daily_totals_export_start_date,
                    this.middleLabel);
            ResourceTextBinder.setTextFromResource(
                    getRoot(),
                    R.string.type,
                    this.rightLabel);
        }
        // Example: setViewModel sets 0x20, and 0x20 & 0x60 is nonzero, so the three rows get new
        // subtitles while the 0x40 block above is skipped.
        if ((dirtyFlags & 0x60L) != 0) {
            leftLabel.setSubtitle(endDateText);
            middleLabel.setSubtitle(startDateText);
            rightLabel.setSubtitle(format);
        }

        // Included bindings run after their subtitles are set, so the new values appear in this
        // same pass.
        helperView.executePendingBindings();

        rightLabel.executePendingBindings();

        middleLabel.executePendingBindings();

        leftLabel.executePendingBindings();

        actionButton.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding has dirty bits or any included binding has work of its own.
        return false
                || helperView.hasPendingBindings()
                || rightLabel.hasPendingBindings()
                || middleLabel.hasPendingBindings()
                || leftLabel.hasPendingBindings()
                || actionButton.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing drops earlier bits, but 0x40 also passes the 0x60
            // checks, so no block is skipped.
            dirtyFlags = 0x40L;
        }
        this.helperView.invalidateAll();
        this.rightLabel.invalidateAll();
        this.middleLabel.invalidateAll();
        this.leftLabel.invalidateAll();
        this.actionButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Each included binding gets its own bit, from 1 to 0x10; executeBindings tests none of
        // them, so they only keep hasPendingBindings true until the next pass clears them.
        switch (localFieldId) {
            case 0:
                return onIncludedBindingChange((MenuItemBinding) variable, fieldId, 1L);
            case 1:
                return onIncludedBindingChange((MenuItemBinding) variable, fieldId, 2L);
            case 2:
                return onIncludedBindingChange((TitledRecyclerBinding) variable, fieldId, 4L);
            case 3:
                return onIncludedBindingChange((MenuItemBinding) variable, fieldId, 8L);
            case 4:
                return onIncludedBindingChange((RaboButtonBinding) variable, fieldId, 0x10L);
        }
        return false;
    }

    // Only a change reported with field id 0 marks this binding dirty.
    private boolean onIncludedBindingChange(ViewDataBinding binding, int fieldId, long flag) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CsvExportViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 alone triggers the date and format block but not the resource labels.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }
}
