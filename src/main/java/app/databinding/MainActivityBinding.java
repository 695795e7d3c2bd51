/*
 * Wires the main screen's views to three included layout bindings. The constructor points each
 * child back to this binding, and the observed local fields 0 to 2 turn a child's change into a
 * dirty bit here. executeBindings() runs all three children in one pass. The only value this
 * binding sets itself is detailBinding's highlighted flag, on a full rebind. invalidateAll() and
 * hasPendingBindings() also reach into every child, so the parent and its children are reset,
 * checked and bound together.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class MainActivityBinding extends TabbedBinding {

    /**
     * Slot 1 holds the three includes: the vat selection layout goes to slot 2, price display to
     * slot 3 and key pad register to slot 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with ids but no expressions are found by id and placed in slots 5 to 13; with the root
     * at 0, that fills all 14 slots.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 marks a summary change, 0x2 footer, 0x4 detail, and 0x8 a full rebind.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[] {"rabo_vat_selection", "rabo_price_display", "rabo_key_pad_register"}, new int[] {2, 3, 4}, new int[] {com.mividex.pinbox.mpos.R.layout.rabo_vat_selection, com.mividex.pinbox.mpos.R.layout.rabo_price_display, com.mividex.pinbox.mpos.R.layout.rabo_key_pad_register});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.toolbar, 5);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.tab_layout, 6);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.container_left, 7);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.container_right, 8);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.container_right_content, 9);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.tablet_tab_layout, 10);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.radio_button_orders, 11);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.radio_button_register, 12);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.view_pager, 13);
    }

    public MainActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings gets both tables, so the array holds included bindings in slots 2 to 4 and
        // plain views elsewhere.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MainActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are watched, one per included binding; onFieldChange() maps their ids 0 to 2.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (app.databinding.CashRegisterBinding3) bindings[4]
            , (app.databinding.TextPairBinding) bindings[2]
            , (app.databinding.CashRegisterBinding) bindings[3]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (android.widget.RadioGroup) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (androidx.viewpager.widget.ViewPager) bindings[13]
            );
        this.root.setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // the included bindings are contained in this one
        if (this.summaryBinding != null) {
            // Each included binding points back to this one so its changes reach onFieldChange().
            this.summaryBinding.mContainingBinding = this;
        }
        if (this.detailBinding != null) {
            this.detailBinding.mContainingBinding = this;
        }
        if (this.footerBinding != null) {
            this.footerBinding.mContainingBinding = this;
        }
        root.setTag(com.mividex.pinbox.mpos.R.id.dataBinding, this);
        // Called last, because it touches all three included bindings assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set here; child changes add 0x1 to 0x4 later through
                // onFieldChange().
                mDirtyFlags = 0x8L;
        }
        // Each child is reset as well, so the next pass redraws every included layout.
        detailBinding.invalidateAll();
        footerBinding.invalidateAll();
        summaryBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any pending child makes the whole screen pending, even when this binding's own flags are
        // zero.
        if (detailBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (summaryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the summary, 1 the footer and 2 the detail binding; any other id is
        // reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeSummaryBinding((app.databinding.CashRegisterBinding3) object, fieldId);
            case 1 :
                return onChangeFooterBinding((app.databinding.CashRegisterBinding) object, fieldId);
            case 2 :
                return onChangeDetailBinding((app.databinding.TextPairBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of any property
    private boolean onChangeSummaryBinding(app.databinding.CashRegisterBinding3 SummaryBinding, int fieldId) {
        // Other field ids are left alone and reported with false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is not tested in executeBindings(), but
                    // executeBindingsOn(summaryBinding) runs on every pass anyway.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterBinding(app.databinding.CashRegisterBinding FooterBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailBinding(app.databinding.TextPairBinding DetailBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Setting a bit not tested in executeBindings() still keeps hasPendingBindings() true until the next bind
                    // clears it.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass is kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Set only on a full rebind; later passes leave the detail binding's highlighted value
            // as it is.
            this.detailBinding.setHighlighted(true);
        }
        // Children run after the parent's own step, so the highlighted value set above is bound in
        // this same pass, in the order detail, footer, summary.
        executeBindingsOn(detailBinding);
        executeBindingsOn(footerBinding);
        executeBindingsOn(summaryBinding);
    }
}
