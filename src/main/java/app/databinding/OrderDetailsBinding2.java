/*
 * Binds the order details screen: a toolbar, two LinearLayout lists and four included layouts. The
 * includes are details, from rabo_header_order_details, two DetailBinding headers, and a
 * rabo_button held as primaryButton. A full rebind sets the button's text from the mail_receipt
 * string. Everything else is relayed to the included bindings: invalidateAll and
 * hasPendingBindings cover all four, executeBindings flushes them, and a change to field 0 of any
 * of them sets that include's own bit in dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class OrderDetailsBinding2 extends ButtonBarBinding  {

    /**
     * Ten slots: three untagged LinearLayouts at 0 to 2, the included layouts at 3 to 6 and the
     * mapped views at 7 to 9; the headers are included under slot 1 and the button under slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(10);
    public static final SparseIntArray viewIdMap;
    static {
        INCLUDES.setIncludes(1
            , new String[] {"rabo_header_order_details", "rabo_header", "rabo_header"}
            , new int[] {3, 4, 5}
            , new int[] {R.layout.rabo_header_order_details, R.layout.rabo_header, R.layout.rabo_header});
        INCLUDES.setIncludes(2
            , new String[] {"rabo_button"}
            , new int[] {6}
            , new int[] {R.layout.rabo_button});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 7);
        viewIdMap.put(R.id.orders_list, 8);
        viewIdMap.put(R.id.items_list, 9);
    }

    public OrderDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, viewIdMap));
    }

    private OrderDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: 0 is the email button, 1 is details, 2 is itemsTitle and 3 is splitTitle. They
        // match the cases in onFieldChange and the bits 0x1 to 0x8.
        super(bindingComponent, root, 4
            , (RaboButtonBinding) bindings[6]
            , (DetailsCollapseBinding4) bindings[3]
            , (DetailBinding) bindings[5]
            , (LinearLayout) bindings[9]
            , (DetailBinding) bindings[4]
            , (LinearLayout) bindings[8]
            , (Toolbar) bindings[7]
            );
        // Each included binding is given this one as its container, so the rebind requests it
        // makes are routed through this binding.
        if (this.primaryButton != null) {
            this.primaryButton.mContainingBinding = this;
        }
        if (this.details != null) {
            this.details.mContainingBinding = this;
        }
        if (this.splitTitle != null) {
            this.splitTitle.mContainingBinding = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        if (this.itemsTitle != null) {
            this.itemsTitle.mContainingBinding = this;
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full rebind bit; assigning rather than or-ing drops the per-include
                // bits 0x1 to 0x8, and executeBindings reads only 0x10.
                dirtyFlags = 0x10L;
        }
        // The four included bindings are invalidated before requestRebind, so the coming pass
        // rebinds them as well.
        details.invalidateAll();
        itemsTitle.invalidateAll();
        splitTitle.invalidateAll();
        primaryButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checks the included bindings in the same order that executeBindings flushes them and
        // returns at the first one with pending work.
        if (details.hasPendingBindings()) {
            return true;
        }
        if (itemsTitle.hasPendingBindings()) {
            return true;
        }
        if (splitTitle.hasPendingBindings()) {
            return true;
        }
        if (primaryButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases 0 to 3 set bits 0x1, 0x2, 0x4 and 0x8; an unknown local field id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEmailAction((RaboButtonBinding) object, fieldId);
            case 1 :
                return onChangeTotal((DetailsCollapseBinding4) object, fieldId);
            case 2 :
                return onChangePrice((DetailBinding) object, fieldId);
            case 3 :
                return onChangeSummary((DetailBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Like the three handlers below, it reacts only to field id 0; any other id returns false and
     * marks nothing.
     */
    private boolean onChangeEmailAction(RaboButtonBinding EmailAction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTotal(DetailsCollapseBinding4 Total, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrice(DetailBinding Price, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummary(DetailBinding Summary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets fresh bits and is kept for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full rebind rewrites the button text; with flags of 0x4 alone, for example, this
        // step is skipped and only the included bindings run.
        if ((dirtyFlags & 0x10L) != 0) {
                ViewTextBinder.bindStringResource(this.mRoot, R.string.mail_receipt, this.primaryButton);

        }
        // The included bindings are flushed in the order details, itemsTitle, splitTitle, email, after the
        // button text has been set.
        executeBindingsOn(details);
        executeBindingsOn(itemsTitle);
        executeBindingsOn(splitTitle);
        executeBindingsOn(primaryButton);
    }
    // bits 0x1-0x8: included bindings changed, bit 0x10: full rebind
    public long dirtyFlags = 0xffffffffffffffffL;
}
