/*
 * Binds a receipt details screen built from included layouts: eight detail-item rows, two header
 * bindings, a toolbar and six labelled text views. Every text set here comes from string
 * resources, so executeBindings has work only after invalidateAll sets bit 0x100. Row changes
 * reported through onFieldChange set bits 0x1 to 0x80, which mark the binding pending but trigger
 * no label work of their own. Each pass ends by running every included binding, and invalidateAll,
 * hasPendingBindings and executeBindings all walk the same ten children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class ReceiptDetailsBinding extends SummaryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Twenty slots, with include groups keyed by enclosing view. Slot 1 holds a rabo_header at
        // 4 and four detail items at 5 to 8, slot 2 holds four detail items at 9 to 12, and slot 3
        // holds a rabo_header at 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, new String[]{"rabo_header", "view_details_item", "view_details_item", "view_details_item", "view_details_item"}, new int[]{4, 5, 6, 7, 8}, new int[]{R.layout.rabo_header, R.layout.view_details_item, R.layout.view_details_item, R.layout.view_details_item, R.layout.view_details_item});
        sIncludes.setIncludes(2, new String[]{"view_details_item", "view_details_item", "view_details_item", "view_details_item"}, new int[]{9, 10, 11, 12}, new int[]{R.layout.view_details_item, R.layout.view_details_item, R.layout.view_details_item, R.layout.view_details_item});
        sIncludes.setIncludes(3, new String[]{"rabo_header"}, new int[]{13}, new int[]{R.layout.rabo_header});
        sViewsWithIds = new SparseIntArray();
        // The six id-only views take the last slots, 14 to 19, so no index collides with an
        // include slot.
        sViewsWithIds.put(R.id.toolbar, 14);
        sViewsWithIds.put(R.id.label1, 15);
        sViewsWithIds.put(R.id.label2, 16);
        sViewsWithIds.put(R.id.value1, 17);
        sViewsWithIds.put(R.id.value2, 18);
        sViewsWithIds.put(R.id.remark, 19);
    }

    /**
     * Bits 0x1 to 0x80 belong to the eight observed rows; 0x100 is the full invalidation set by
     * invalidateAll.
     */
    public long mDirtyFlags;
    /**
     * These header bindings come from slots 4 and 13. They are not among the eight rows passed to
     * the superclass; this class assigns them itself after super returns.
     */
    @Nullable
    public final DetailBinding mboundView10;
    @Nullable
    public final DetailBinding mboundView131;

    public ReceiptDetailsBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, ReceiptDetailsBinding.sIncludes, ReceiptDetailsBinding.sViewsWithIds));
    }

    // Receives the views mapped once from the root so every part is taken from the same array.
    private ReceiptDetailsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Eight observed local fields, one per row. The rows come from slots 5 to 12 in the order
        // the superclass parameters expect, not in slot order.
        super(bindingComponent, root, 8, (TextFieldsBinding) bindings[9], (TextFieldsBinding) bindings[5], (TextFieldsBinding) bindings[7], (TextFieldsBinding) bindings[6], (TextFieldsBinding) bindings[8], (TextFieldsBinding) bindings[12], (TextFieldsBinding) bindings[11], (TextFieldsBinding) bindings[10], (LinearLayout) bindings[2], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[19], (LinearLayout) bindings[3], (Toolbar) bindings[14], (TextView) bindings[17], (TextView) bindings[18]);
        // Starts with all bits set; invalidateAll at the end of the constructor replaces this with
        // 0x100.
        this.mDirtyFlags = -1L;
        // Each row and both headers are linked as contained children of this binding.
        this.setContainedBinding(this.firstRow);
        this.setContainedBinding(this.secondRow);
        this.setContainedBinding(this.thirdRow);
        this.setContainedBinding(this.fourthRow);
        this.setContainedBinding(this.fifthRow);
        this.setContainedBinding(this.sixthRow);
        this.setContainedBinding(this.seventhRow);
        this.setContainedBinding(this.eighthRow);
        this.totalsPanel.setTag((Object) null);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        ((LinearLayout) bindings[1]).setTag((Object) null);
        this.mboundView10 = (DetailBinding) bindings[4];
        this.setContainedBinding(this.mboundView10);
        this.mboundView131 = (DetailBinding) bindings[13];
        this.setContainedBinding(this.mboundView131);
        this.footerPanel.setTag((Object) null);
        // Tags the root so the binding can later be found from the view.
        root.setTag(R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed in one locked step, so a change arriving during this
            // pass sets fresh bits and is seen on a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Example: after invalidateAll the flags are 0x100 and this block runs. After only two row
        // changes, say 0x1 | 0x2 = 0x3, it is skipped and only the children below run.
        if ((dirtyFlags & 0x100L) != 0x0L) {
            ViewStrings.setTextFromResource(this.getRoot(), R.string.content_start_period, this.firstRow);
            ViewStrings.setTextFromResource(this.getRoot(), R.string.date_and_time, this.secondRow);
            // Only the second to fifth rows are made visible here. The other four rows get a label
            // but keep whatever visibility they already have.
            this.secondRow.setVisible(true);
            ViewStrings.setTextFromResource(this.getRoot(), R.string.ledger, this.thirdRow);
            this.thirdRow.setVisible(true);
            ViewStrings.setTextFromResource(this.getRoot(), R.string.deposited_by, this.fourthRow);
            this.fourthRow.setVisible(true);
            ViewStrings.setTextFromResource(this.getRoot(), R.string.site, this.fifthRow);
            this.fifthRow.setVisible(true);
            ViewStrings.setTextFromResource(this.getRoot(), R.string.skimming, this.sixthRow);
            ViewStrings.setTextFromResource(this.getRoot(), R.string.transactions, this.seventhRow);
            ViewStrings.setTextFromResource(this.getRoot(), R.string.total_transfers, this.eighthRow);
            // The headers use a different text helper than the rows. One header gets the details
            // title and the other the remark title.
            ViewTextBinder2.setTextFromResource(this.getRoot(), R.string.details, this.mboundView10);
            ViewTextBinder2.setTextFromResource(this.getRoot(), R.string.remark, this.mboundView131);
        }
        // The children run on every pass, whether or not this binding had dirty bits, so pending
        // work inside any row is flushed with the parent.
        this.mboundView10.executePendingBindings();
        this.secondRow.executePendingBindings();
        this.fourthRow.executePendingBindings();
        this.thirdRow.executePendingBindings();
        this.fifthRow.executePendingBindings();
        this.firstRow.executePendingBindings();
        this.eighthRow.executePendingBindings();
        this.seventhRow.executePendingBindings();
        this.sixthRow.executePendingBindings();
        this.mboundView131.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked first under the lock, then the ten children in the same order as
        // executeBindings, stopping at the first with pending work.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mboundView10.hasPendingBindings()) {
            return true;
        }
        if (this.secondRow.hasPendingBindings()) {
            return true;
        }
        if (this.fourthRow.hasPendingBindings()) {
            return true;
        }
        if (this.thirdRow.hasPendingBindings()) {
            return true;
        }
        if (this.fifthRow.hasPendingBindings()) {
            return true;
        }
        if (this.firstRow.hasPendingBindings()) {
            return true;
        }
        if (this.eighthRow.hasPendingBindings()) {
            return true;
        }
        if (this.seventhRow.hasPendingBindings()) {
            return true;
        }
        if (this.sixthRow.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView131.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x100 drops any pending row bits; the 0x100 pass re-runs every child
            // anyway.
            this.mDirtyFlags = 256L;
        }
        // Each child is invalidated too, so its next pass re-applies its own bindings in full.
        this.mboundView10.invalidateAll();
        this.secondRow.invalidateAll();
        this.fourthRow.invalidateAll();
        this.thirdRow.invalidateAll();
        this.fifthRow.invalidateAll();
        this.firstRow.invalidateAll();
        this.eighthRow.invalidateAll();
        this.seventhRow.invalidateAll();
        this.sixthRow.invalidateAll();
        this.mboundView131.invalidateAll();
        // requestRebind schedules the pass rather than running it here.
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                final TextFieldsBinding textFieldsBinding = (TextFieldsBinding) o;
                // Only property id 0 marks the binding; any other id returns false.
                if (n2 == 0) {
                    synchronized (this) {
                        // Local field k sets bit 1 << k, so case 0 gives 0x1 and case 7 gives
                        // 0x80, all below the 0x100 invalidation bit.
                        this.mDirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                final TextFieldsBinding textFieldsBinding2 = (TextFieldsBinding) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
            }
            case 2: {
                final TextFieldsBinding textFieldsBinding3 = (TextFieldsBinding) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
            }
            case 3: {
                final TextFieldsBinding textFieldsBinding4 = (TextFieldsBinding) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x8L;
                        return true;
                    }
                }
                return false;
            }
            case 4: {
                final TextFieldsBinding textFieldsBinding5 = (TextFieldsBinding) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10L;
                        return true;
                    }
                }
                return false;
            }
            case 5: {
                final TextFieldsBinding textFieldsBinding6 = (TextFieldsBinding) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                        return true;
                    }
                }
                return false;
            }
            case 6: {
                final TextFieldsBinding textFieldsBinding7 = (TextFieldsBinding) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x40L;
                        return true;
                    }
                }
                return false;
            }
            case 7: {
                final TextFieldsBinding textFieldsBinding8 = (TextFieldsBinding) o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x80L;
                        return true;
                    }
                }
                return false;
            }
        }
    }
}
