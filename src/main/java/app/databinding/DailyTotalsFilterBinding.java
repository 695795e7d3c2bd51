/*
 * Binds a daily-totals filter screen made of four view_filter includes and a rabo_button include.
 * This binding has no variables of its own. On a full invalidation it looks up four header strings
 * from the root's resources, gives one to each row, and binds the button's text from a string
 * resource. Change callbacks from the five includes only set bits in mDirtyFlags. Every
 * executeBindings pass then flushes all five children, and invalidateAll and hasPendingBindings
 * cascade to all of them as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class DailyTotalsFilterBinding extends DashboardBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bits 1, 2, 4 and 8 mark changes in rows one to four, 16 a button-include change and 64 a
     * full invalidation. Starting at -1 sets every bit until the constructor's invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public DailyTotalsFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The seven-slot array holds the footer in slot 0, the four view_filter includes in slots
        // 1 to 4, the button include in slot 5 and the reset icon in slot 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DailyTotalsFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 passed here is the number of observed local fields, one for each include that
        // onFieldChange handles.
        super(bindingComponent, root, 5, (ImageView) bindings[6], (RaboButtonBinding) bindings[5], (TitledRecyclerBinding) bindings[2], (TitledRecyclerBinding) bindings[1], (TitledRecyclerBinding) bindings[3], (TitledRecyclerBinding) bindings[4], (LinearLayout) bindings[0]);
        // Each include is registered as a child binding, so that it rebinds together with this
        // binding.
        if (this.headerContainer != null) {
            setContainedBinding(this.headerContainer);
        }
        if (this.rowOne != null) {
            setContainedBinding(this.rowOne);
        }
        if (this.rowTwo != null) {
            setContainedBinding(this.rowTwo);
        }
        if (this.rowThree != null) {
            setContainedBinding(this.rowThree);
        }
        if (this.rowFour != null) {
            setContainedBinding(this.rowFour);
        }
        this.footer.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // Runs last so the first pass sets the header texts and the button text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 64 is set. It is the only bit that executeBindings tests before writing
            // values.
            this.mDirtyFlags = 64L;
        }
        this.rowTwo.invalidateAll();
        this.rowOne.invalidateAll();
        this.rowThree.invalidateAll();
        this.rowFour.invalidateAll();
        this.headerContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if any own bit is set or any of the five includes has pending work.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.rowTwo.hasPendingBindings()) {
            return true;
        }
        if (this.rowOne.hasPendingBindings()) {
            return true;
        }
        if (this.rowThree.hasPendingBindings()) {
            return true;
        }
        if (this.rowFour.hasPendingBindings()) {
            return true;
        }
        if (this.headerContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout declares no variables, so none is taken.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 to 3 are the four rows, and 4 is the button include.
        switch (localFieldId) {
            case 0: {
                return onChangeRowOne((TitledRecyclerBinding) object, fieldId);
            }
            case 1: {
                return onChangeRowTwo((TitledRecyclerBinding) object, fieldId);
            }
            case 2: {
                return onChangeRowThree((TitledRecyclerBinding) object, fieldId);
            }
            case 3: {
                return onChangeRowFour((TitledRecyclerBinding) object, fieldId);
            }
            case 4: {
                return onChangeHeaderContainer((RaboButtonBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeRowOne(TitledRecyclerBinding titledRecyclerBinding, int fieldId) {
        // Only field id 0 counts, and each row sets its own bit. For example, a change in row
        // three sets bit 4, so hasPendingBindings returns true until the next pass clears it.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRowTwo(TitledRecyclerBinding titledRecyclerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRowThree(TitledRecyclerBinding titledRecyclerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRowFour(TitledRecyclerBinding titledRecyclerBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderContainer(RaboButtonBinding raboButtonBinding, int fieldId) {
        // Bit 16 is kept separate from the row bits. Like them, it only forces a pass that flushes
        // the children.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // After the flags are cleared, a pass started only by a child change skips both
            // resource blocks and just flushes the children.
            this.mDirtyFlags = 0L;
        }
        String strRowThreeHeaderTextGetRowThreeHeaderTextSites = null;
        String strRowFourHeaderTextGetRowFourHeaderTextSettingsSiteTerminals = null;
        String strRowOneHeaderTextGetRowOneHeaderTextLedgers = null;
        String strRowTwoHeaderTextGetRowTwoHeaderTextReceiptDetailPaymentMethod = null;
        // Resources are read only on a full invalidation, so the header texts are not looked up
        // again on passes caused by child changes.
        if ((dirtyFlags & 64) != 0) {
            strRowThreeHeaderTextGetRowThreeHeaderTextSites = this.getRoot().getResources().getString(R.string.sites);
            strRowFourHeaderTextGetRowFourHeaderTextSettingsSiteTerminals = this.getRoot().getResources().getString(R.string.settings_site_terminals);
            strRowOneHeaderTextGetRowOneHeaderTextLedgers = this.getRoot().getResources().getString(R.string.ledgers);
            strRowTwoHeaderTextGetRowTwoHeaderTextReceiptDetailPaymentMethod = this.getRoot().getResources().getString(R.string.receipt_detail_payment_method);
        }
        if ((dirtyFlags & 64) != 0) {
            // The button text is applied through ViewTextBinder, while the rows receive the
            // strings looked up above.
            ViewTextBinder.bindStringResource(this.getRoot(), R.string.daily_totals_button_filter, this.headerContainer);
            this.rowOne.setHeaderText(strRowOneHeaderTextGetRowOneHeaderTextLedgers);
            this.rowTwo.setHeaderText(strRowTwoHeaderTextGetRowTwoHeaderTextReceiptDetailPaymentMethod);
            this.rowThree.setHeaderText(strRowThreeHeaderTextGetRowThreeHeaderTextSites);
            this.rowFour.setHeaderText(strRowFourHeaderTextGetRowFourHeaderTextSettingsSiteTerminals);
        }
        // All five children are flushed on every pass, whatever bits were set.
        this.rowTwo.executePendingBindings();
        this.rowOne.executePendingBindings();
        this.rowThree.executePendingBindings();
        this.rowFour.executePendingBindings();
        this.headerContainer.executePendingBindings();
    }

    static {
        // The four view_filter includes and the rabo_button include share root slot 0 and are
        // placed in slots 1 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"view_filter", "view_filter", "view_filter", "view_filter", "rabo_button"}, new int[]{1, 2, 3, 4, 5}, new int[]{R.layout.view_filter, R.layout.view_filter, R.layout.view_filter, R.layout.view_filter, R.layout.rabo_button});
        sViewsWithIds = new SparseIntArray();
        // The reset button goes into slot 6.
        sViewsWithIds.put(R.id.btn_reset, 6);
    }
}
