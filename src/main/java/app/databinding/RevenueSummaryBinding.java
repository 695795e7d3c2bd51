/*
 * Binds a revenue summary made of an included rabo_revenue_item, used as the header, and two text
 * views for the start balance and total transfers. A full rebind, bit 0x2 from invalidateAll(),
 * sets the header's currency to the content_counted string, and every pass then runs the header's
 * own bindings. A change in the header sets bit 0x1, which keeps the binding pending but updates
 * no view here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;

public class RevenueSummaryBinding extends TextPairBinding2 {

    public static final IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;

    static {
        // Four slots: the root in 0, the include in 1, and the two text views, found by id, in 2
        // and 3.
        INCLUDED_LAYOUTS = new IncludedLayouts(4);
        RevenueSummaryBinding.INCLUDED_LAYOUTS.setIncludes(0, new String[] { "rabo_revenue_item" }, new int[] { 1 }, new int[] { R.layout.rabo_revenue_item });
        VIEW_IDS = new SparseIntArray();
        RevenueSummaryBinding.VIEW_IDS.put(R.id.start_balance, 2);
        RevenueSummaryBinding.VIEW_IDS.put(R.id.total_transfers, 3);
    }

    public RevenueSummaryBinding(final DataBindingComponent component, final View view) {
        this(component, view, mapBindings(component, view, 4, RevenueSummaryBinding.INCLUDED_LAYOUTS, RevenueSummaryBinding.VIEW_IDS));
    }

    // Builds the binding from the views mapped once by the public constructor.
    private RevenueSummaryBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // 1 is the count of observed fields: the header binding, observed as id 0 in onFieldChange().
        super(component, view, 1, (RevenueItemBinding) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Links the header to this binding, so its changes arrive through onFieldChange().
        if (this.header != null) {
            this.header.mContainingBinding = this;
        }
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only the full-rebind bit sets the currency text, so a header change alone never resets
        // it.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            this.header.setCurrency(this.mRoot.getResources().getString(R.string.content_counted));
        }
        executeBindingsOn(this.header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // The header is invalidated too, so it redraws along with this binding.
        this.header.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onHeaderChange((RevenueItemBinding) o, n2);
            }
        }
    }

    private boolean onHeaderChange(final RevenueItemBinding t, final int n) {
        if (n == 0) {
            synchronized (this) {
                // Bit 0x1 marks a header change; executeBindings() reads no bindings for it.
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

}
