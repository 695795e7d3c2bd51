/*
 * Binds a list item made of three included detail rows for transactions, period and total. Setters
 * store a position, a value and two strings, each setting its own dirty bit and requesting a
 * rebind. executeBindings pushes those values into the rows, then runs each row's pending bindings
 * so they update in the same pass. A full invalidation, bit 0x20, also resets the three row
 * captions from string resources and invalidates every row.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class DetailsItemsBinding extends ListItemBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public final TextFieldsBinding transactionsItem;
    public final TextFieldsBinding periodItem;
    public final TextFieldsBinding totalItem;
    /**
     * Bits: 0x1 mLabel, 0x2 mSubtitle, 0x4 position, 0x8 value, 0x20 full invalidation. Every mask
     * in executeBindings includes 0x20.
     */
    public long dirtyFlags = -1L;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        // The root in slot 0 includes view_details_item three times, filling slots 1, 2 and 3 of
        // the 4-slot array.
        DetailsItemsBinding.includedLayouts.setIncludes(0, new String[] { "view_details_item", "view_details_item", "view_details_item" }, new int[] { 1, 2, 3 }, new int[] { R.layout.view_details_item, R.layout.view_details_item, R.layout.view_details_item });
    }

    public DetailsItemsBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, DetailsItemsBinding.includedLayouts, null));
    }

    private DetailsItemsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0);
        this.transactionsItem = (TextFieldsBinding) bindings[1];
        // Each row is linked back to this binding, so the row's rebind requests run through this
        // one.
        if (this.transactionsItem != null) {
            this.transactionsItem.mContainingBinding = this;
        }
        ((LinearLayout)bindings[0]).setTag((Object)null);
        this.periodItem = (TextFieldsBinding) bindings[2];
        if (this.periodItem != null) {
            this.periodItem.mContainingBinding = this;
        }
        this.totalItem = (TextFieldsBinding) bindings[3];
        if (this.totalItem != null) {
            this.totalItem.mContainingBinding = this;
        }
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    /**
     * Stores its argument in mSubtitle under bit 0x2. executeBindings sends mSubtitle to the total
     * row.
     */
    @Override
    public void setSubtitle(final String label) {
        super.mSubtitle = label;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        this.requestRebind();
    }

    /**
     * Stores its argument in mLabel under bit 0x1. executeBindings sends mLabel to the period row.
     */
    @Override
    public void setLabel(final String subtitle) {
        super.mLabel = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(87);
        this.requestRebind();
    }

    @Override
    public void setPosition(final int position) {
        super.mPosition = position;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(111);
        this.requestRebind();
    }

    @Override
    public void setValue(final String value) {
        super.mValue = value;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(122);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // These locals take the opposite field names: subtitle holds mLabel and label holds
        // mSubtitle. That is how mLabel reaches periodItem and mSubtitle reaches totalItem.
        final String subtitle = super.mLabel;
        final String label = super.mSubtitle;
        String string = null;
        final int position = super.mPosition;
        final String value = super.mValue;
        final long n3 = dirtyFlags & 0x21L;
        final long n4 = dirtyFlags & 0x22L;
        final long n5 = dirtyFlags & 0x24L;
        if (n5 != 0L) {
            // Example: position 12 becomes "12" and -1 becomes "-1". The string is built only when
            // the position or a full invalidation is dirty, the same condition as its use below.
            string = Integer.toString(position);
        }
        final long n6 = dirtyFlags & 0x28L;
        if ((dirtyFlags & 0x20L) != 0x0L) {
            // Captions are set only on full invalidation, since no setter changes them.
            ViewStrings.setTextFromResource(this.mRoot, R.string.transactions, this.transactionsItem);
            ViewStrings.setTextFromResource(this.mRoot, R.string.content_start_period, this.periodItem);
            ViewStrings.setTextFromResource(this.mRoot, R.string.total_transfers, this.totalItem);
        }
        if (n5 != 0L) {
            this.transactionsItem.setFirstName(string);
        }
        if (n6 != 0L) {
            this.transactionsItem.setEmail(value);
        }
        if (n3 != 0L) {
            this.periodItem.setEmail(subtitle);
        }
        if (n4 != 0L) {
            this.totalItem.setEmail(label);
        }
        // Each row executes after receiving its new values, so it shows them in this same pass.
        this.transactionsItem.executePendingBindings();
        this.periodItem.executePendingBindings();
        this.totalItem.executePendingBindings();
    }

    /**
     * True if this binding or any of the three rows still has dirty state. The checks stop at the
     * first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.transactionsItem.hasPendingBindings()) {
            return true;
        }
        if (this.periodItem.hasPendingBindings()) {
            return true;
        }
        if (this.totalItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Invalidating the rows too makes each one rebuild its own views on the next pass.
            this.dirtyFlags = 32L;
        }
        this.transactionsItem.invalidateAll();
        this.periodItem.invalidateAll();
        this.totalItem.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
