/*
 * Binds a daily-totals details screen: a LinearLayout root with eight included view_details_item
 * bindings for the ideal, pin, credit card and cash rows, a VAT total row and VAT rows at 21%, 9%
 * and 0%. Each setter stores its value, ORs its own bit into mDirtyFlags, notifies its property id
 * and requests a rebind. executeBindings takes a snapshot of the flags and clears them. It then
 * computes only the texts whose input bit, the formatter bit 4 or the full-rebind bit 0x80000 is
 * set, pushes them into the included bindings and flushes each one.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui2.DialogUtils;

import com.mividex.pinbox.mpos.R;

import java.math.BigDecimal;

public class TransactionDetailsBinding extends SummaryBinding3 {

    /**
     * Sized 9 for the root slot plus the eight included bindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);

    /**
     * One bit per input. 0x80000 forces a full rebind, bit 1 records a change of observed field 0,
     * and zero means nothing is pending.
     */
    public long mDirtyFlags;

    public final TextFieldsBinding pinItem;

    public final TextFieldsBinding creditCardItem;

    public final TextFieldsBinding cashItem;

    public final TextFieldsBinding vatTotalItem;

    public final TextFieldsBinding vat21Item;

    public final TextFieldsBinding vat9Item;

    public final TextFieldsBinding vat0Item;

    static {
        // Places all eight includes inside the root (slot 0) at slots 1 to 8, each inflated from
        // the same view_details_item layout; the private constructor depends on this slot order.
        sIncludes.setIncludes(0, new String[]{"view_details_item", "view_details_item", "view_details_item", "view_details_item", "view_details_item", "view_details_item", "view_details_item", "view_details_item"}, new int[]{1, 2, 3, 4, 5, 6, 7, 8}, new int[]{R.layout.view_details_item, R.layout.view_details_item, R.layout.view_details_item, R.layout.view_details_item, R.layout.view_details_item, R.layout.view_details_item, R.layout.view_details_item, R.layout.view_details_item});
    }

    public TransactionDetailsBinding(DataBindingComponent bindingComponent, View view) {
        // No id table is passed, so only the root and the eight included bindings take slots.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, null));
    }

    private TransactionDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A localFieldCount of 1 reserves observed field 0, which onFieldChange handles. Slot 4
        // becomes the superclass's idealItem, and slots 1–3 and 5–8 below become the pin, credit
        // card, cash, VAT total, VAT 21, VAT 9 and VAT 0 rows.
        super(bindingComponent, view, 1, (TextFieldsBinding) bindings[4]);
        this.mDirtyFlags = -1L;
        ViewDataBinding idealBinding = this.idealItem;
        if (idealBinding != null) {
            // Linking each include to this binding sends a rebind requested by the child through
            // this parent, so both update in one pass.
            idealBinding.mContainingBinding = this;
        }
        this.pinItem = (TextFieldsBinding) bindings[1];
        if (this.pinItem != null) {
            this.pinItem.mContainingBinding = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        this.creditCardItem = (TextFieldsBinding) bindings[2];
        if (this.creditCardItem != null) {
            this.creditCardItem.mContainingBinding = this;
        }
        this.cashItem = (TextFieldsBinding) bindings[3];
        if (this.cashItem != null) {
            this.cashItem.mContainingBinding = this;
        }
        this.vatTotalItem = (TextFieldsBinding) bindings[5];
        if (this.vatTotalItem != null) {
            this.vatTotalItem.mContainingBinding = this;
        }
        this.vat21Item = (TextFieldsBinding) bindings[6];
        if (this.vat21Item != null) {
            this.vat21Item.mContainingBinding = this;
        }
        this.vat9Item = (TextFieldsBinding) bindings[7];
        if (this.vat9Item != null) {
            this.vat9Item.mContainingBinding = this;
        }
        this.vat0Item = (TextFieldsBinding) bindings[8];
        if (this.vat0Item != null) {
            this.vat0Item.mContainingBinding = this;
        }
        view.setTag(R.id.dataBinding, this);
        // Sets the full-rebind bit and invalidates every include, so the first executeBindings
        // fills all eight rows.
        invalidateAll();
    }

    @Override
    public void setCashCount(int cashCount) {
        this.cashCount = cashCount;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(102);
        requestRebind();
    }

    @Override
    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
        synchronized (this) {
            this.mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(103);
        requestRebind();
    }

    @Override
    public void setCreditCardCount(int creditCardCount) {
        this.creditCardCount = creditCardCount;
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(104);
        requestRebind();
    }

    @Override
    public void setCreditCardAmount(String creditCardAmount) {
        this.creditCardAmount = creditCardAmount;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(105);
        requestRebind();
    }

    @Override
    public void setIdealCount(int idealCount) {
        this.idealCount = idealCount;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(107);
        requestRebind();
    }

    @Override
    public void setIdealAmount(String idealAmount) {
        this.idealAmount = idealAmount;
        synchronized (this) {
            this.mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(108);
        requestRebind();
    }

    @Override
    public void setPinCount(int pinCount) {
        this.pinCount = pinCount;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(109);
        requestRebind();
    }

    @Override
    public void setPinAmount(String pinAmount) {
        this.pinAmount = pinAmount;
        synchronized (this) {
            this.mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(110);
        requestRebind();
    }

    @Override
    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
        synchronized (this) {
            this.mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(113);
        requestRebind();
    }

    @Override
    public void setTotalVat(BigDecimal totalVat) {
        this.totalVat = totalVat;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(114);
        requestRebind();
    }

    @Override
    public void setAmountAt9(BigDecimal amountAt9) {
        this.amountAt9 = amountAt9;
        synchronized (this) {
            this.mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(115);
        requestRebind();
    }

    @Override
    public void setVatAt9(BigDecimal vatAt9) {
        this.vatAt9 = vatAt9;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(116);
        requestRebind();
    }

    @Override
    public void setAmountAt21(BigDecimal amountAt21) {
        this.amountAt21 = amountAt21;
        synchronized (this) {
            this.mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(117);
        requestRebind();
    }

    @Override
    public void setVatAt21(BigDecimal vatAt21) {
        this.vatAt21 = vatAt21;
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(118);
        requestRebind();
    }

    @Override
    public void setAmountAt0(BigDecimal amountAt0) {
        this.amountAt0 = amountAt0;
        synchronized (this) {
            this.mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(119);
        requestRebind();
    }

    @Override
    public void setVatAt0(BigDecimal vatAt0) {
        this.vatAt0 = vatAt0;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(120);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen under the lock, so a setter that runs during the rest
            // of this method sets new bits and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Fields are read into locals once, and all the formatting below uses only these copies.
        BigDecimal vatAt0 = this.vatAt0;
        DialogUtils.DialogCompanion currencyFormatter = this.currencyFormatter;
        BigDecimal totalVat = this.totalVat;
        BigDecimal vatAt9 = this.vatAt9;
        int cashCount = this.cashCount;
        String creditCardAmount = this.creditCardAmount;
        int idealCount = this.idealCount;
        int pinCount = this.pinCount;
        int creditCardCount = this.creditCardCount;
        BigDecimal vatAt21 = this.vatAt21;
        String idealAmount = this.idealAmount;
        BigDecimal totalAmount = this.totalAmount;
        String cashAmount = this.cashAmount;
        BigDecimal amountAt0 = this.amountAt0;
        String pinAmount = this.pinAmount;
        BigDecimal amountAt9 = this.amountAt9;
        BigDecimal amountAt21 = this.amountAt21;

        boolean vatAt0IsZero = false;
        // Computed only when vatAt0 or a full rebind is dirty. A null vatAt0 counts as zero, as
        // does zero at any scale, such as 0.00.
        if ((dirtyFlags & 0x80006L) != 0L && (dirtyFlags & 0x80002L) != 0L) {
            int comparison = vatAt0 != null ? vatAt0.compareTo(BigDecimal.ZERO) : 0;
            vatAt0IsZero = comparison == 0;
        }
        String vatAt0Text = null;
        // Every bit of 0x80006 is also in 0xea41e, so this block runs whenever vatAt0, the
        // formatter or a full rebind is dirty.
        if ((dirtyFlags & 0xea41eL) != 0L && (dirtyFlags & 0x80006L) != 0L) {
            // If no formatter is set yet, null is passed as the formatted amount.
            String formattedVatAt0 = currencyFormatter != null ? currencyFormatter.formatCurrency(vatAt0) : null;
            StringBuilder builder = new StringBuilder();
            // The shared daily_totals_details_vat_value resource is combined with the rate label
            // "0%" and the formatted amount; the 9% and 21% rows use the same resource.
            vatAt0Text = StringFormatter.appendFormatted(mRoot.getResources().getString(R.string.daily_totals_details_vat_value), new Object[]{"0%"}, builder, formattedVatAt0);
        }

        String totalVatText = null;
        if ((dirtyFlags & 0x8000cL) != 0L) {
            String formattedTotalVat = currencyFormatter != null ? currencyFormatter.formatCurrency(totalVat) : null;
            totalVatText = mRoot.getResources().getString(R.string.daily_totals_details_vat) + formattedTotalVat;
        }

        String vatAt9Text = null;
        boolean vatAt9IsZero = false;
        if ((dirtyFlags & 0x80014L) != 0L) {
            String formattedVatAt9 = currencyFormatter != null ? currencyFormatter.formatCurrency(vatAt9) : null;
            StringBuilder builder = new StringBuilder();
            vatAt9Text = StringFormatter.appendFormatted(mRoot.getResources().getString(R.string.daily_totals_details_vat_value), new Object[]{"9%"}, builder, formattedVatAt9);
            // The zero check needs vatAt9's own bit, so a change to the formatter alone leaves
            // vatAt9IsZero false, and the matching setLoading call is skipped as well.
            vatAt9IsZero = (dirtyFlags & 0x80010L) != 0L && (vatAt9 != null ? vatAt9.compareTo(BigDecimal.ZERO) : 0) == 0;
        }

        // Counts become plain decimal strings with no formatter; for example, 12 gives "12".
        String cashCountText = (dirtyFlags & 0x80020L) != 0L ? Integer.toString(cashCount) : null;

        String idealCountText = null;
        boolean idealCountIsZero = false;
        if ((dirtyFlags & 0x80080L) != 0L) {
            idealCountText = Integer.toString(idealCount);
            // True only for a count of exactly 0.
            idealCountIsZero = idealCount == 0;
        }

        String pinCountText = (dirtyFlags & 0x80100L) != 0L ? Integer.toString(pinCount) : null;
        String creditCardCountText = (dirtyFlags & 0x80200L) != 0L ? Integer.toString(creditCardCount) : null;

        String vatAt21Text = null;
        boolean vatAt21IsZero = false;
        if ((dirtyFlags & 0x80404L) != 0L) {
            String formattedVatAt21 = currencyFormatter != null ? currencyFormatter.formatCurrency(vatAt21) : null;
            StringBuilder builder = new StringBuilder();
            vatAt21Text = StringFormatter.appendFormatted(mRoot.getResources().getString(R.string.daily_totals_details_vat_value), new Object[]{"21%"}, builder, formattedVatAt21);
            vatAt21IsZero = (dirtyFlags & 0x80400L) != 0L && (vatAt21 != null ? vatAt21.compareTo(BigDecimal.ZERO) : 0) == 0;
        }

        // Each amount is formatted only when its own bit, the formatter bit 4 or the full-rebind
        // bit is set; without a formatter the row receives null.
        String totalAmountText = (dirtyFlags & 0x82004L) != 0L && currencyFormatter != null ? currencyFormatter.formatCurrency(totalAmount) : null;
        String amountAt0Text = (dirtyFlags & 0x88004L) != 0L && currencyFormatter != null ? currencyFormatter.formatCurrency(amountAt0) : null;
        String amountAt9Text = (dirtyFlags & 0xa0004L) != 0L && currencyFormatter != null ? currencyFormatter.formatCurrency(amountAt9) : null;
        String amountAt21Text = (dirtyFlags & 0xc0004L) != 0L && currencyFormatter != null ? currencyFormatter.formatCurrency(amountAt21) : null;

        // Titles only need to be set on a full rebind.
        if ((dirtyFlags & 0x80000L) != 0L) {
            // The four payment rows get fixed titles from resources; the VAT rows get their labels
            // through setLastName below.
            ViewStrings.setTextFromResource(mRoot, R.string.transactions_ideal, this.idealItem);
            ViewStrings.setTextFromResource(mRoot, R.string.transactions_pin, this.pinItem);
            ViewStrings.setTextFromResource(mRoot, R.string.transactions_creditcard, this.creditCardItem);
            ViewStrings.setTextFromResource(mRoot, R.string.transactions_cash, this.cashItem);
        }
        if ((dirtyFlags & 0x80080L) != 0L) {
            // The count goes into the row's first-name slot and the amount into its value slot,
            // since all four payment rows share the same layout.
            this.idealItem.setFirstName(idealCountText);
            this.idealItem.setLoading(idealCountIsZero);
        }
        if ((dirtyFlags & 0x80800L) != 0L) {
            this.idealItem.setValue(idealAmount);
        }
        if ((dirtyFlags & 0x80100L) != 0L) {
            this.pinItem.setFirstName(pinCountText);
        }
        if ((dirtyFlags & 0x90000L) != 0L) {
            this.pinItem.setValue(pinAmount);
        }
        if ((dirtyFlags & 0x80200L) != 0L) {
            this.creditCardItem.setFirstName(creditCardCountText);
        }
        if ((dirtyFlags & 0x80040L) != 0L) {
            this.creditCardItem.setValue(creditCardAmount);
        }
        if ((dirtyFlags & 0x80020L) != 0L) {
            this.cashItem.setFirstName(cashCountText);
        }
        if ((dirtyFlags & 0x84000L) != 0L) {
            this.cashItem.setValue(cashAmount);
        }
        if ((dirtyFlags & 0x8000cL) != 0L) {
            // VAT rows put their label text in the last-name slot rather than the first-name slot.
            this.vatTotalItem.setLastName(totalVatText);
        }
        if ((dirtyFlags & 0x82004L) != 0L) {
            this.vatTotalItem.setValue(totalAmountText);
        }
        if ((dirtyFlags & 0x80404L) != 0L) {
            this.vat21Item.setLastName(vatAt21Text);
        }
        if ((dirtyFlags & 0xc0004L) != 0L) {
            this.vat21Item.setValue(amountAt21Text);
        }
        if ((dirtyFlags & 0x80400L) != 0L) {
            this.vat21Item.setLoading(vatAt21IsZero);
        }
        if ((dirtyFlags & 0x80014L) != 0L) {
            this.vat9Item.setLastName(vatAt9Text);
        }
        if ((dirtyFlags & 0xa0004L) != 0L) {
            this.vat9Item.setValue(amountAt9Text);
        }
        if ((dirtyFlags & 0x80010L) != 0L) {
            this.vat9Item.setLoading(vatAt9IsZero);
        }
        if ((dirtyFlags & 0x80006L) != 0L) {
            this.vat0Item.setLastName(vatAt0Text);
        }
        if ((dirtyFlags & 0x88004L) != 0L) {
            this.vat0Item.setValue(amountAt0Text);
        }
        if ((dirtyFlags & 0x80002L) != 0L) {
            this.vat0Item.setLoading(vatAt0IsZero);
        }
        // Flushes each include now, so the values just pushed reach its views in this pass rather
        // than in a later one.
        this.pinItem.executePendingBindings();
        this.creditCardItem.executePendingBindings();
        this.cashItem.executePendingBindings();
        this.idealItem.executePendingBindings();
        this.vatTotalItem.executePendingBindings();
        this.vat21Item.executePendingBindings();
        this.vat9Item.executePendingBindings();
        this.vat0Item.executePendingBindings();
    }

    @Override
    public void setCurrencyFormatter(DialogUtils.DialogCompanion currencyFormatter) {
        this.currencyFormatter = currencyFormatter;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(129);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Reports pending work if this binding or any of the eight includes has unflushed changes.
        if (this.pinItem.hasPendingBindings() || this.creditCardItem.hasPendingBindings() || this.cashItem.hasPendingBindings() || this.idealItem.hasPendingBindings() || this.vatTotalItem.hasPendingBindings() || this.vat21Item.hasPendingBindings() || this.vat9Item.hasPendingBindings() || this.vat0Item.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 524288 is 0x80000, the bit contained in every mask in executeBindings, so a single
            // pass recomputes every text and flag.
            this.mDirtyFlags = 524288L;
        }
        // Includes are invalidated as well, so their own views are rebuilt and not just the values
        // this binding pushes into them.
        this.pinItem.invalidateAll();
        this.creditCardItem.invalidateAll();
        this.cashItem.invalidateAll();
        this.idealItem.invalidateAll();
        this.vatTotalItem.invalidateAll();
        this.vat21Item.invalidateAll();
        this.vat9Item.invalidateAll();
        this.vat0Item.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0 is observed, matching the localFieldCount of 1 passed to the
        // superclass; any other id returns false.
        if (localFieldId != 0) {
            return false;
        }
        TextFieldsBinding changedItem = (TextFieldsBinding) object;
        // Field id 0 sets bit 1 and reports a change; any other field id leaves the flags
        // unchanged and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }
}
