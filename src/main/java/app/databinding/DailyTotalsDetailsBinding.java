/*
 * Binds a daily-totals detail screen: sixteen included detail rows get a label, a value text and a
 * boolean flag, computed from the amounts, texts and currency formatter stored by the setters.
 * Each setter stores its input in an inherited field, sets one bit in mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the object lock and recomputes
 * only the texts and flags whose inputs changed. While doing so it ORs in extra bits that record
 * zero and equality tests on the VAT amounts, which later sections read, so the order of its
 * sections matters. It then pushes the results into the rows and runs their bindings.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui2.DialogUtils;

import java.math.BigDecimal;

public class DailyTotalsDetailsBinding extends AmountsBinding {

    /**
     * Layout plan for the 18 bound views; mapBindings uses it to create the row bindings at the
     * listed indexes instead of plain views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // Indexes 2 to 10 are nine detail rows included inside view 0, the root layout; the
        // constructor casts them in order to the date through change rows.
        sIncludes.setIncludes(0, 
            new String[] {"view_details_item", "view_details_item", "view_details_item", "view_details_item", "view_details_item", "view_details_item", "view_details_item", "view_details_item", "view_details_item"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10},
            new int[] {com.mividex.pinbox.mpos.R.layout.view_details_item, com.mividex.pinbox.mpos.R.layout.view_details_item, com.mividex.pinbox.mpos.R.layout.view_details_item, com.mividex.pinbox.mpos.R.layout.view_details_item, com.mividex.pinbox.mpos.R.layout.view_details_item, com.mividex.pinbox.mpos.R.layout.view_details_item, com.mividex.pinbox.mpos.R.layout.view_details_item, com.mividex.pinbox.mpos.R.layout.view_details_item, com.mividex.pinbox.mpos.R.layout.view_details_item});
        // Indexes 11 to 17 are seven rows included inside view 1, the LinearLayout handed to the
        // superclass as vatLayout. Changing that layout's visibility therefore shows or hides the
        // whole VAT group at once.
        sIncludes.setIncludes(1, 
            new String[] {"view_details_item", "view_details_item", "view_details_item", "view_details_item", "view_details_item", "view_details_item", "view_details_item"},
            new int[] {11, 12, 13, 14, 15, 16, 17},
            new int[] {com.mividex.pinbox.mpos.R.layout.view_details_item, com.mividex.pinbox.mpos.R.layout.view_details_item, com.mividex.pinbox.mpos.R.layout.view_details_item, com.mividex.pinbox.mpos.R.layout.view_details_item, com.mividex.pinbox.mpos.R.layout.view_details_item, com.mividex.pinbox.mpos.R.layout.view_details_item, com.mividex.pinbox.mpos.R.layout.view_details_item});
    }
    /**
     * Pending-change bits, read and written under synchronized(this). The setters use bits 0x1
     * through 0x80000, and 0x100000 requests a full pass. The starting value -1 reports everything
     * as pending until the constructor's invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;

    /**
     * The nine rows in the root layout; their labels are set from string resources only during a
     * full pass.
     */
    public final TextFieldsBinding dateItem;
    public final TextFieldsBinding helpedItem;
    public final TextFieldsBinding siteItem;
    public final TextFieldsBinding paymentMethodItem;
    public final TextFieldsBinding terminalIdItem;
    public final TextFieldsBinding ledgerItem;
    public final TextFieldsBinding transactionIdItem;
    public final TextFieldsBinding paidItem;
    public final TextFieldsBinding changeItem;
    /**
     * VAT group: the total VAT row, then for the 21%, 9% and 0% rates a pair of a value row and a
     * single row each. When a pair's flags are recomputed with a nonzero turnover, exactly one row
     * of the pair is passed false to setLoading.
     */
    public final TextFieldsBinding vatItem;
    public final TextFieldsBinding vat21ValueItem;
    public final TextFieldsBinding vat21SingleItem;
    public final TextFieldsBinding vat9ValueItem;
    public final TextFieldsBinding vat9SingleItem;
    public final TextFieldsBinding vat0ValueItem;
    public final TextFieldsBinding vat0SingleItem;

    /**
     * Maps the root and its 18 bound views into an array, creating the included row bindings, and
     * hands the array to the private constructor.
     */
    public DailyTotalsDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, null));
    }
    /**
     * Index 1 goes to the superclass as vatLayout, while indexes 2 to 17 are cast to the row
     * fields. Each row is registered with setContainedBinding as a child of this binding.
     */
    private DailyTotalsDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            );
        this.dateItem = (TextFieldsBinding) bindings[2];
        setContainedBinding(this.dateItem);
        ((LinearLayout) bindings[0]).setTag(null);
        this.helpedItem = (TextFieldsBinding) bindings[3];
        setContainedBinding(this.helpedItem);
        this.siteItem = (TextFieldsBinding) bindings[4];
        setContainedBinding(this.siteItem);
        this.paymentMethodItem = (TextFieldsBinding) bindings[5];
        setContainedBinding(this.paymentMethodItem);
        this.terminalIdItem = (TextFieldsBinding) bindings[6];
        setContainedBinding(this.terminalIdItem);
        this.ledgerItem = (TextFieldsBinding) bindings[7];
        setContainedBinding(this.ledgerItem);
        this.transactionIdItem = (TextFieldsBinding) bindings[8];
        setContainedBinding(this.transactionIdItem);
        this.paidItem = (TextFieldsBinding) bindings[9];
        setContainedBinding(this.paidItem);
        this.changeItem = (TextFieldsBinding) bindings[10];
        setContainedBinding(this.changeItem);
        this.vatItem = (TextFieldsBinding) bindings[11];
        setContainedBinding(this.vatItem);
        this.vat21ValueItem = (TextFieldsBinding) bindings[12];
        setContainedBinding(this.vat21ValueItem);
        this.vat21SingleItem = (TextFieldsBinding) bindings[13];
        setContainedBinding(this.vat21SingleItem);
        this.vat9ValueItem = (TextFieldsBinding) bindings[14];
        setContainedBinding(this.vat9ValueItem);
        this.vat9SingleItem = (TextFieldsBinding) bindings[15];
        setContainedBinding(this.vat9SingleItem);
        this.vat0ValueItem = (TextFieldsBinding) bindings[16];
        setContainedBinding(this.vat0ValueItem);
        this.vat0SingleItem = (TextFieldsBinding) bindings[17];
        setContainedBinding(this.vat0SingleItem);
        // The VAT layout's mapping tag is cleared the same way as the root's.
        this.vatLayout.setTag(null);
        // Storing this binding under the dataBinding id lets it be found again from the root view.
        root.setTag(com.mividex.pinbox.mpos.R.id.dataBinding, this);
        // Construction ends by requesting a full pass, so the first executeBindings fills every
        // row.
        invalidateAll();
    }

    /**
     * Assigns 0x100000 rather than ORing it in. Dropping any single setter bits loses nothing,
     * because every input test in executeBindings also checks 0x100000. It then invalidates the
     * sixteen rows and schedules one rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        dateItem.invalidateAll();
        helpedItem.invalidateAll();
        siteItem.invalidateAll();
        paymentMethodItem.invalidateAll();
        terminalIdItem.invalidateAll();
        ledgerItem.invalidateAll();
        transactionIdItem.invalidateAll();
        paidItem.invalidateAll();
        changeItem.invalidateAll();
        vatItem.invalidateAll();
        vat21ValueItem.invalidateAll();
        vat21SingleItem.invalidateAll();
        vat9ValueItem.invalidateAll();
        vat9SingleItem.invalidateAll();
        vat0ValueItem.invalidateAll();
        vat0SingleItem.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own bits first under the lock, then the rows in declaration order, and returns at
     * the first one with pending work. It returns false only when this binding and all sixteen
     * rows are clean.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dateItem.hasPendingBindings()) {
            return true;
        }
        if (helpedItem.hasPendingBindings()) {
            return true;
        }
        if (siteItem.hasPendingBindings()) {
            return true;
        }
        if (paymentMethodItem.hasPendingBindings()) {
            return true;
        }
        if (terminalIdItem.hasPendingBindings()) {
            return true;
        }
        if (ledgerItem.hasPendingBindings()) {
            return true;
        }
        if (transactionIdItem.hasPendingBindings()) {
            return true;
        }
        if (paidItem.hasPendingBindings()) {
            return true;
        }
        if (changeItem.hasPendingBindings()) {
            return true;
        }
        if (vatItem.hasPendingBindings()) {
            return true;
        }
        if (vat21ValueItem.hasPendingBindings()) {
            return true;
        }
        if (vat21SingleItem.hasPendingBindings()) {
            return true;
        }
        if (vat9ValueItem.hasPendingBindings()) {
            return true;
        }
        if (vat9SingleItem.hasPendingBindings()) {
            return true;
        }
        if (vat0ValueItem.hasPendingBindings()) {
            return true;
        }
        if (vat0SingleItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No observable fields are registered here, so this returns false for every field change and
     * never schedules a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The setters share one pattern: store the inherited field, OR in their bit under the lock,
     * notify observers with the numeric property id, then request a rebind. Bit 0x1 drives the 0%
     * titles, the zero test on the 0% turnover and the 0% rows' flags.
     */
    @Override
    public void setVat0Turnover(BigDecimal vat0Turnover) {
        this.mVat0Turnover = vat0Turnover;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    /**
     * Bit 0x2 affects only the date row's value.
     */
    @Override
    public void setDateTime(String dateTime) {
        this.mDateTime = dateTime;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Bit 0x4 refreshes the paid text and the zero test that is passed to both the paid and change
     * rows.
     */
    @Override
    public void setPaid(BigDecimal paid) {
        this.mPaid = paid;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    /**
     * Bit 0x8 re-formats every currency text and title. It is absent from the masks that gate the
     * VAT flags, so a new formatter changes no row flags.
     */
    @Override
    public void setCurrencyFormatter(DialogUtils.DialogCompanion currencyFormatter) {
        this.mCurrencyFormatter = currencyFormatter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    /**
     * Bit 0x10 affects only the total VAT row's title.
     */
    @Override
    public void setVatTurnover(BigDecimal vatTurnover) {
        this.mVatTurnover = vatTurnover;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    /**
     * Bit 0x20 refreshes the 9% titles and, through the zero test, the 9% rows' flags.
     */
    @Override
    public void setVat9Turnover(BigDecimal vat9Turnover) {
        this.mVat9Turnover = vat9Turnover;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }
    /**
     * Bit 0x40 refreshes the 21% titles and, through the zero test, the 21% rows' flags.
     */
    @Override
    public void setVat21Turnover(BigDecimal vat21Turnover) {
        this.mVat21Turnover = vat21Turnover;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    /**
     * Bit 0x100 updates the terminal id row's value and its empty-text flag.
     */
    @Override
    public void setTerminalId(String terminalId) {
        this.mTerminalId = terminalId;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    /**
     * Bit 0x200 updates the helped row's value and its empty-text flag.
     */
    @Override
    public void setHelpedBy(String helpedBy) {
        this.mHelpedBy = helpedBy;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Bit 0x400 re-formats only the change row's value.
     */
    @Override
    public void setCashChange(BigDecimal cashChange) {
        this.mCashChange = cashChange;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Bit 0x800 updates both 9% rows' values and flags, and also the total VAT row's flag, since
     * that flag compares against vat9.
     */
    @Override
    public void setVat9(BigDecimal vat9) {
        this.mVat9 = vat9;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 updates both 21% rows' values and flags, plus the total VAT row's flag.
     */
    @Override
    public void setVat21(BigDecimal vat21) {
        this.mVat21 = vat21;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }
    /**
     * Bit 0x2000 updates only the site row's value.
     */
    @Override
    public void setSite(String site) {
        this.mSite = site;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    /**
     * Bit 0x4000 updates only the payment method row's value.
     */
    @Override
    public void setPaymentMethod(String paymentMethod) {
        this.mPaymentMethod = paymentMethod;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    /**
     * Bit 0x8000 re-formats the total VAT text. It also re-evaluates the flags of all seven VAT
     * rows, because each rate pair and the total row compare against this amount.
     */
    @Override
    public void setVat(BigDecimal vat) {
        this.mVat = vat;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    /**
     * Bit 0x10000 updates both 0% rows' values and flags, and also the total VAT row's flag.
     */
    @Override
    public void setVat0(BigDecimal vat0) {
        this.mVat0 = vat0;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    /**
     * Bit 0x20000 drives only the visibility of the whole VAT layout.
     */
    @Override
    public void setHideVat(boolean hideVat) {
        this.mHideVat = hideVat;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Bit 0x40000 updates the ledger row's value and its empty-text flag.
     */
    @Override
    public void setLedger(String ledger) {
        this.mLedger = ledger;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    /**
     * Bit 0x80000 updates the transaction id row's value and its empty-text flag.
     */
    @Override
    public void setTransactionId(String transactionId) {
        this.mTransactionId = transactionId;
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    /**
     * Runs one binding pass over the snapshot of dirty bits. Zero tests on the turnovers and on
     * the total VAT add derived bits. Comparisons of the total VAT with each rate's VAT then use
     * those bits to decide the rows' flags. Finally, values are written to the rows and their
     * bindings are executed.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are taken and cleared in one locked step. A setter called after this point
            // leaves its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each input is read once into a local, and every later step in this pass works from these
        // copies.
        BigDecimal vat0Turnover = mVat0Turnover;
        String dateTime = mDateTime;
        BigDecimal paid = mPaid;
        DialogUtils.DialogCompanion currencyFormatter = mCurrencyFormatter;
        BigDecimal vatTurnover = mVatTurnover;
        BigDecimal vat9Turnover = mVat9Turnover;
        BigDecimal vat21Turnover = mVat21Turnover;
        String terminalId = mTerminalId;
        String helpedBy = mHelpedBy;
        BigDecimal cashChange = mCashChange;
        BigDecimal vat9 = mVat9;
        BigDecimal vat21 = mVat21;
        String site = mSite;
        String paymentMethod = mPaymentMethod;
        BigDecimal vat = mVat;
        BigDecimal vat0 = mVat0;
        boolean hideVat = mHideVat;
        String ledger = mLedger;
        String transactionId = mTransactionId;

        // Bits above 0x100000 mark which derived comparisons still have to be evaluated.
        boolean vat0TurnoverZero;
        long vat0HiddenFlags;
        // Runs the 0% turnover zero test when the 0% turnover, total VAT, vat0 or full-pass bit is
        // set. A null turnover falls back to compareTo 0 and so counts as zero.
        if ((dirtyFlags & 0x118009L) != 0L && (vat0HiddenFlags = dirtyFlags & 0x118001L) != 0L) {
            int compareTo;
            if (vat0Turnover != null) {
                compareTo = vat0Turnover.compareTo(BigDecimal.ZERO);
            } else {
                compareTo = 0;
            }
            vat0TurnoverZero = compareTo == 0;
            if (vat0HiddenFlags != 0L) {
                // A zero turnover records 0x400000000 and 0x4000000000, and a nonzero one records
                // 0x200000000 and 0x2000000000. The 0% comparisons further down run only under the
                // nonzero pair.
                if (vat0TurnoverZero) {
                    dirtyFlags = dirtyFlags | 0x400000000L | 0x4000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x200000000L | 0x2000000000L;
                }
            }
        } else {
            vat0TurnoverZero = false;
        }
        long paidFlags = dirtyFlags & 0x10000cL;
        boolean paidZero;
        // paidFlags also covers the formatter bit for the paid text, but the zero test needs the
        // paid or full-pass bit. A null or 0.00 paid amount gives paidZero true.
        if (paidFlags != 0L && (dirtyFlags & 0x100004L) != 0L) {
            int compareTo;
            if (paid != null) {
                compareTo = paid.compareTo(BigDecimal.ZERO);
            } else {
                compareTo = 0;
            }
            paidZero = compareTo == 0;
        } else {
            paidZero = false;
        }
        String vat0Text = null;
        String vat0SingleTitle;
        String vat0ValueTitle;
        String paidText;
        if ((dirtyFlags & 0x119c7dL) != 0L) {
            // Both 0% titles come from the formatted 0% turnover plus the label "0%", one from the
            // single-value string resource and one from the value string resource. With no
            // formatter, null is passed as the turnover text.
            if ((dirtyFlags & 0x100009L) != 0L) {
                String vat0TurnoverText;
                if (currencyFormatter != null) {
                    vat0TurnoverText = currencyFormatter.formatCurrency(vat0Turnover);
                } else {
                    vat0TurnoverText = null;
                }
                StringBuilder builder = new StringBuilder();
                vat0SingleTitle = StringFormatter.appendFormatted(getRoot().getResources()
                        .getString(com.mividex.pinbox.mpos.R.string.daily_totals_details_vat_single_value),
                        new Object[]{"0%"}, builder, vat0TurnoverText);
                StringBuilder builder1 = new StringBuilder();
                vat0ValueTitle = StringFormatter.appendFormatted(getRoot().getResources()
                        .getString(com.mividex.pinbox.mpos.R.string.daily_totals_details_vat_value),
                        new Object[]{"0%"}, builder1, vat0TurnoverText);
            } else {
                vat0ValueTitle = null;
                vat0SingleTitle = null;
            }
            // The paid text needs a formatter; without one the row receives null.
            if (paidFlags != 0L && currencyFormatter != null) {
                paidText = currencyFormatter.formatCurrency(paid);
            } else {
                paidText = null;
            }
        } else {
            vat0ValueTitle = null;
            vat0SingleTitle = null;
            paidText = null;
        }
        String vatTitle;
        if ((0x100018L & dirtyFlags) != 0L) {
            String vatTurnoverText = currencyFormatter != null ? currencyFormatter.formatCurrency(vatTurnover) : null;
            // String concatenation turns a null turnover text, from a missing formatter, into the
            // four letters null after the label.
            vatTitle = getRoot().getResources().getString(com.mividex.pinbox.mpos.R.string.daily_totals_details_vat) + vatTurnoverText;
        } else {
            vatTitle = null;
        }
        boolean vat9TurnoverZero;
        String vat9SingleTitle;
        String vat9ValueTitle;
        if ((0x108828L & dirtyFlags) != 0L) {
            // The 9% titles are rebuilt only for turnover, formatter or full-pass changes, not for
            // VAT amount changes.
            if ((dirtyFlags & 0x100028L) != 0L) {
                String vat9TurnoverText;
                if (currencyFormatter != null) {
                    vat9TurnoverText = currencyFormatter.formatCurrency(vat9Turnover);
                } else {
                    vat9TurnoverText = null;
                }
                StringBuilder builder = new StringBuilder();
                vat9SingleTitle = StringFormatter.appendFormatted(getRoot().getResources()
                        .getString(com.mividex.pinbox.mpos.R.string.daily_totals_details_vat_single_value),
                        new Object[]{"9%"}, builder, vat9TurnoverText);
                StringBuilder builder1 = new StringBuilder();
                vat9ValueTitle = StringFormatter.appendFormatted(getRoot().getResources()
                        .getString(com.mividex.pinbox.mpos.R.string.daily_totals_details_vat_value),
                        new Object[]{"9%"}, builder1, vat9TurnoverText);
            } else {
                vat9SingleTitle = null;
                vat9ValueTitle = null;
            }
            // The 9% zero test runs for changes to the 9% turnover, vat9, total VAT or a full
            // pass. A zero turnover adds 0x1000000 and 0x100000000, and a nonzero one adds
            // 0x800000 and 0x80000000.
            long vat9HiddenFlags = dirtyFlags & 0x108820L;
            if (vat9HiddenFlags != 0L) {
                vat9TurnoverZero = (vat9Turnover != null ? vat9Turnover.compareTo(BigDecimal.ZERO) : 0) == 0;
                if (vat9HiddenFlags != 0L) {
                    if (vat9TurnoverZero) {
                        dirtyFlags = dirtyFlags | 0x1000000L | 0x100000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x800000L | 0x80000000L;
                    }
                }
            } else {
                vat9TurnoverZero = false;
            }
        } else {
            vat9TurnoverZero = false;
            vat9SingleTitle = null;
            vat9ValueTitle = null;
        }
        boolean vat21TurnoverZero;
        String vat21SingleTitle;
        String vat21ValueTitle;
        if ((0x109048L & dirtyFlags) != 0L) {
            // The 21% block runs the zero test before building titles. The titles read no derived
            // bits, so this order within the block does not change results.
            long vat21HiddenFlags = dirtyFlags & 0x109040L;
            if (vat21HiddenFlags != 0L) {
                vat21TurnoverZero = (vat21Turnover != null ? vat21Turnover.compareTo(BigDecimal.ZERO) : 0) == 0;
                if (vat21HiddenFlags != 0L) {
                    if (vat21TurnoverZero) {
                        // A zero 21% turnover adds 0x400000 and 0x4000000, and a nonzero one adds
                        // 0x200000 and 0x2000000. The 21% comparisons test these bits.
                        dirtyFlags = dirtyFlags | 0x400000L | 0x4000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x200000L | 0x2000000L;
                    }
                }
            } else {
                vat21TurnoverZero = false;
            }
            if ((dirtyFlags & 0x100048L) != 0L) {
                String vat21TurnoverText;
                if (currencyFormatter != null) {
                    vat21TurnoverText = currencyFormatter.formatCurrency(vat21Turnover);
                } else {
                    vat21TurnoverText = null;
                }
                StringBuilder builder = new StringBuilder();
                vat21ValueTitle = StringFormatter.appendFormatted(getRoot().getResources()
                        .getString(com.mividex.pinbox.mpos.R.string.daily_totals_details_vat_value),
                        new Object[]{"21%"}, builder, vat21TurnoverText);
                StringBuilder builder1 = new StringBuilder();
                vat21SingleTitle = StringFormatter.appendFormatted(getRoot().getResources()
                        .getString(com.mividex.pinbox.mpos.R.string.daily_totals_details_vat_single_value),
                        new Object[]{"21%"}, builder1, vat21TurnoverText);
            } else {
                vat21SingleTitle = null;
                vat21ValueTitle = null;
            }
        } else {
            vat21TurnoverZero = false;
            vat21SingleTitle = null;
            vat21ValueTitle = null;
        }
        boolean terminalIdEmpty;
        if ((dirtyFlags & 0x100100L) != 0L) {
            // TextUtils.isEmpty is true for both null and an empty string, and the result becomes
            // the row's setLoading flag.
            terminalIdEmpty = TextUtils.isEmpty(terminalId);
        } else {
            terminalIdEmpty = false;
        }
        boolean helpedByEmpty;
        if ((dirtyFlags & 0x100200L) != 0L) {
            helpedByEmpty = TextUtils.isEmpty(helpedBy);
        } else {
            helpedByEmpty = false;
        }
        String cashChangeText;
        if ((dirtyFlags & 0x100408L) != 0L && currencyFormatter != null) {
            cashChangeText = currencyFormatter.formatCurrency(cashChange);
        } else {
            cashChangeText = null;
        }
        // The 9% text is shared by both 9% rows, so one format call serves the pair.
        String vat9Text = (dirtyFlags & 0x100808L) != 0L && currencyFormatter != null ? currencyFormatter.formatCurrency(vat9) : null;
        String vat21Text;
        if ((dirtyFlags & 0x101008L) != 0L && currencyFormatter != null) {
            vat21Text = currencyFormatter.formatCurrency(vat21);
        } else {
            vat21Text = null;
        }
        boolean vatZero;
        String vatText;
        if ((dirtyFlags & 0x119808L) != 0L) {
            if ((dirtyFlags & 0x108008L) != 0L && currencyFormatter != null) {
                vatText = currencyFormatter.formatCurrency(vat);
            } else {
                vatText = null;
            }
            // The total VAT zero test reruns when any rate's VAT changes as well, because the
            // total row's flag depends on all of them. Zero adds 0x10000000, and nonzero adds
            // 0x8000000.
            long vatHiddenFlags = dirtyFlags & 0x119800L;
            if (vatHiddenFlags != 0L) {
                int compareTo;
                if (vat != null) {
                    compareTo = vat.compareTo(BigDecimal.ZERO);
                } else {
                    compareTo = 0;
                }
                vatZero = compareTo == 0;
                if (vatHiddenFlags != 0L) {
                    if (vatZero) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            } else {
                vatZero = false;
            }
        } else {
            vatZero = false;
            vatText = null;
        }
        // vat0Text starts as null and stays null unless a formatter exists and vat0, the formatter
        // or the full-pass bit changed.
        if ((dirtyFlags & 0x110008L) != 0L && currencyFormatter != null) {
            vat0Text = currencyFormatter.formatCurrency(vat0);
        }
        long hideVatFlags = dirtyFlags & 0x120000L;
        int vatLayoutVisibility;
        // GONE takes the VAT layout out of layout entirely, while the default when hideVat is not
        // dirty is VISIBLE.
        if (hideVatFlags != 0L) {
            if (hideVatFlags != 0L) {
                dirtyFlags |= hideVat ? 0x10000000000L : 0x8000000000L;
            }
            vatLayoutVisibility = hideVat ? View.GONE : View.VISIBLE;
        } else {
            vatLayoutVisibility = View.VISIBLE;
        }
        boolean ledgerEmpty;
        if ((dirtyFlags & 0x140000L) != 0L) {
            ledgerEmpty = TextUtils.isEmpty(ledger);
        } else {
            ledgerEmpty = false;
        }
        boolean transactionIdEmpty;
        if ((dirtyFlags & 0x180000L) != 0L) {
            transactionIdEmpty = TextUtils.isEmpty(transactionId);
        } else {
            transactionIdEmpty = false;
        }
        long vat21CompareFlags = dirtyFlags & 0xa200000L;
        boolean vatDiffersFromVat21;
        boolean vatEqualsVat21;
        int vatCompareVat9;
        boolean vatMatchesVat9;
        boolean vatDiffersFromVat9;
        // The comparisons below run only if a nonzero-turnover bit or the nonzero-total bit was
        // just set, so a zero turnover skips them.
        if ((dirtyFlags & 0x228aa00000L) != 0L) {
            if (vat21CompareFlags != 0L) {
                int vatCompareVat21;
                if (vat != null) {
                    // BigDecimal.compareTo ignores scale, so 21.0 and 21.00 compare equal. A null
                    // total VAT counts as equal to vat21.
                    vatCompareVat21 = vat.compareTo(vat21);
                } else {
                    vatCompareVat21 = 0;
                }
                // The difference with vat21 counts only when the 21% turnover is nonzero.
                vatDiffersFromVat21 = (dirtyFlags & 0x2000000L) != 0L && vatCompareVat21 != 0;
                if ((dirtyFlags & 0x8200000L) != 0L) {
                    vatEqualsVat21 = vatCompareVat21 == 0;
                    // For a nonzero total, equality with vat21 is recorded as 0x1000000000 and
                    // difference as 0x800000000. The total-row section below reads only the
                    // difference bit.
                    if ((dirtyFlags & 0x8000000L) != 0L) {
                        dirtyFlags |= vatEqualsVat21 ? 0x1000000000L : 0x800000000L;
                    }
                } else {
                    vatEqualsVat21 = false;
                }
            } else {
                vatEqualsVat21 = false;
                vatDiffersFromVat21 = false;
            }
            if ((dirtyFlags & 0x80800000L) != 0L) {
                if (vat != null) {
                    vatCompareVat9 = vat.compareTo(vat9);
                } else {
                    vatCompareVat9 = 0;
                }
                // Match and difference with vat9 each require the nonzero 9% turnover bits.
                // Otherwise both stay false and the zero turnover alone decides the 9% flags.
                vatMatchesVat9 = (dirtyFlags & 0x800000L) != 0L && vatCompareVat9 == 0;
                vatDiffersFromVat9 = (dirtyFlags & 0x80000000L) != 0L && vatCompareVat9 != 0;
            } else {
                vatCompareVat9 = 0;
                vatMatchesVat9 = false;
                vatDiffersFromVat9 = false;
            }
        } else {
            vatEqualsVat21 = false;
            vatDiffersFromVat21 = false;
            vatCompareVat9 = 0;
            vatMatchesVat9 = false;
            vatDiffersFromVat9 = false;
        }
        int vatCompareVat0;
        boolean vatDiffersFromVat0;
        boolean vatMatchesVat0;
        if ((dirtyFlags & 0x2200000000L) != 0L) {
            if (vat != null) {
                vatCompareVat0 = vat.compareTo(vat0);
            } else {
                vatCompareVat0 = 0;
            }
            // Same pattern for vat0, gated by the nonzero 0% turnover bits.
            vatDiffersFromVat0 = (dirtyFlags & 0x200000000L) != 0L && vatCompareVat0 != 0;
            vatMatchesVat0 = (dirtyFlags & 0x2000000000L) != 0L && vatCompareVat0 == 0;
        } else {
            vatMatchesVat0 = false;
            vatDiffersFromVat0 = false;
            vatCompareVat0 = 0;
        }
        boolean vat21ValueHidden;
        boolean vat21SingleHidden;
        if ((dirtyFlags & 0x109040L) != 0L) {
            // Example: vat 21.00, vat21 21.00, 21% turnover 100.00 gives the value row true and
            // the single row false. With vat 30.00, the value row gets false and the single row
            // gets true. With a zero 21% turnover, both get true.
            vat21ValueHidden = vat21TurnoverZero ? true : vatEqualsVat21;
            vat21SingleHidden = vat21TurnoverZero ? true : vatDiffersFromVat21;
        } else {
            vat21ValueHidden = false;
            vat21SingleHidden = false;
        }
        boolean vat9ValueHidden;
        boolean vat9SingleHidden;
        if ((dirtyFlags & 0x108820L) != 0L) {
            // The 9% pair uses the same rule. The vatMatchesVat9 read here is the per-rate result,
            // taken before the total-row section reuses that variable.
            vat9ValueHidden = vat9TurnoverZero ? true : vatMatchesVat9;
            vat9SingleHidden = vat9TurnoverZero ? true : vatDiffersFromVat9;
        } else {
            vat9ValueHidden = false;
            vat9SingleHidden = false;
        }
        boolean vat0ValueHidden;
        boolean vat0SingleHidden;
        if ((dirtyFlags & 0x118001L) != 0L) {
            // The 0% pair uses the same rule, built from the first vatMatchesVat0 value before it
            // is reused below.
            vat0ValueHidden = vat0TurnoverZero ? true : vatMatchesVat0;
            vat0SingleHidden = vat0TurnoverZero ? true : vatDiffersFromVat0;
        } else {
            vat0ValueHidden = false;
            vat0SingleHidden = false;
        }
        // The total VAT row is hidden when it equals a single rate's VAT.
        if ((dirtyFlags & 0x800000000L) != 0L) {
            // The 9% comparison is repeated here because the earlier one needs the nonzero 9%
            // turnover bit, while the total row needs it whenever the total is nonzero and differs
            // from vat21.
            vatMatchesVat9 = (vat != null ? vat.compareTo(vat9) : vatCompareVat9) == 0;
        }
        long vatNonZeroFlags = dirtyFlags & 0x8000000L;
        if (vatNonZeroFlags != 0L) {
            // Equality with vat21 short-circuits to a match. The outcome is recorded as 0x40000000
            // for a match and 0x20000000 for no match yet.
            if (vatEqualsVat21) {
                vatMatchesVat9 = true;
            }
            if (vatNonZeroFlags != 0L) {
                dirtyFlags |= vatMatchesVat9 ? 0x40000000L : 0x20000000L;
            }
        } else {
            vatMatchesVat9 = false;
        }
        // vat0 is compared only when neither vat21 nor vat9 matched. An earlier match forces the
        // result true, and a zero or unchecked total leaves it false.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            vatMatchesVat0 = (vat != null ? vat.compareTo(vat0) : vatCompareVat0) == 0;
        }
        if ((dirtyFlags & 0x8000000L) != 0L) {
            if (vatMatchesVat9) {
                vatMatchesVat0 = true;
            }
        } else {
            vatMatchesVat0 = false;
        }
        boolean vatItemHidden = vatMatchesVat0;
        long vatItemFlags = 0x119800L & dirtyFlags;
        // Example: vat 30.00 against vat21 21.00, vat9 9.00 and vat0 0.00 gives false, so the
        // total row gets false. A total of 9.00 matches vat9 and gives true, and a total of 0.00
        // gives true through vatZero.
        if (vatItemFlags != 0L) {
            if (vatZero) {
                vatItemHidden = true;
            }
        } else {
            vatItemHidden = false;
        }
        // Row labels come from fixed string resources, so they are written only on a full pass,
        // together with visible=true for the nine root-layout rows.
        if ((0x100000L & dirtyFlags) != 0L) {
            ViewStrings.setTextFromResource(getRoot(), com.mividex.pinbox.mpos.R.string.date_and_time, dateItem);
            dateItem.setVisible(true);
            ViewStrings.setTextFromResource(getRoot(), com.mividex.pinbox.mpos.R.string.receipt_detail_helped_title, helpedItem);
            helpedItem.setVisible(true);
            ViewStrings.setTextFromResource(getRoot(), com.mividex.pinbox.mpos.R.string.site, siteItem);
            siteItem.setVisible(true);
            ViewStrings.setTextFromResource(getRoot(), com.mividex.pinbox.mpos.R.string.receipt_detail_payment_method, paymentMethodItem);
            paymentMethodItem.setVisible(true);
            ViewStrings.setTextFromResource(getRoot(), com.mividex.pinbox.mpos.R.string.receipt_detail_terminal_id, terminalIdItem);
            terminalIdItem.setVisible(true);
            ViewStrings.setTextFromResource(getRoot(), com.mividex.pinbox.mpos.R.string.ledger, ledgerItem);
            ledgerItem.setVisible(true);
            ViewStrings.setTextFromResource(getRoot(), com.mividex.pinbox.mpos.R.string.transaction_id, transactionIdItem);
            transactionIdItem.setVisible(true);
            ViewStrings.setTextFromResource(getRoot(), com.mividex.pinbox.mpos.R.string.payment_paid, paidItem);
            paidItem.setVisible(true);
            ViewStrings.setTextFromResource(getRoot(), com.mividex.pinbox.mpos.R.string.payment_cash_change, changeItem);
            changeItem.setVisible(true);
        }
        if ((0x100002L & dirtyFlags) != 0L) {
            dateItem.setValue(dateTime);
        }
        if ((dirtyFlags & 0x100200L) != 0L) {
            helpedItem.setValue(helpedBy);
            // The helped row's value and its empty-text flag are written together so they stay in
            // step.
            helpedItem.setLoading(helpedByEmpty);
        }
        if ((0x102000L & dirtyFlags) != 0L) {
            siteItem.setValue(site);
        }
        if ((0x104000L & dirtyFlags) != 0L) {
            paymentMethodItem.setValue(paymentMethod);
        }
        if ((dirtyFlags & 0x100100L) != 0L) {
            terminalIdItem.setValue(terminalId);
            terminalIdItem.setLoading(terminalIdEmpty);
        }
        if ((0x140000L & dirtyFlags) != 0L) {
            ledgerItem.setValue(ledger);
            ledgerItem.setLoading(ledgerEmpty);
        }
        if ((0x180000L & dirtyFlags) != 0L) {
            transactionIdItem.setValue(transactionId);
            transactionIdItem.setLoading(transactionIdEmpty);
        }
        // The paid value follows paid or formatter changes, while the zero flag at 789 follows
        // only paid.
        if ((dirtyFlags & 0x10000cL) != 0L) {
            paidItem.setValue(paidText);
        }
        if ((dirtyFlags & 0x100004L) != 0L) {
            // The change row reuses the paid amount's zero test rather than testing the change
            // amount.
            paidItem.setLoading(paidZero);
            changeItem.setLoading(paidZero);
        }
        if ((dirtyFlags & 0x100408L) != 0L) {
            changeItem.setValue(cashChangeText);
        }
        if ((0x100018L & dirtyFlags) != 0L) {
            // The total VAT title goes through setLastName; the value text is set separately under
            // its own mask.
            vatItem.setLastName(vatTitle);
        }
        if ((0x108008L & dirtyFlags) != 0L) {
            vatItem.setValue(vatText);
        }
        // vatItemFlags is reused so the total row's flag is written under exactly the mask it was
        // computed under.
        if (vatItemFlags != 0L) {
            vatItem.setLoading(vatItemHidden);
        }
        if ((dirtyFlags & 0x100048L) != 0L) {
            // Each 21% row gets its own title, but both get the same vat21 text at 810.
            vat21ValueItem.setLastName(vat21ValueTitle);
            vat21SingleItem.setLastName(vat21SingleTitle);
        }
        if ((0x101008L & dirtyFlags) != 0L) {
            vat21ValueItem.setValue(vat21Text);
            vat21SingleItem.setValue(vat21Text);
        }
        if ((dirtyFlags & 0x109040L) != 0L) {
            // Both 21% flags are written under the same mask that computed them, so an unchanged
            // pair keeps its earlier flags.
            vat21ValueItem.setLoading(vat21ValueHidden);
            vat21SingleItem.setLoading(vat21SingleHidden);
        }
        if ((0x100028L & dirtyFlags) != 0L) {
            vat9ValueItem.setLastName(vat9ValueTitle);
            vat9SingleItem.setLastName(vat9SingleTitle);
        }
        if ((dirtyFlags & 0x100808L) != 0L) {
            vat9ValueItem.setValue(vat9Text);
            vat9SingleItem.setValue(vat9Text);
        }
        if ((dirtyFlags & 0x108820L) != 0L) {
            vat9ValueItem.setLoading(vat9ValueHidden);
            vat9SingleItem.setLoading(vat9SingleHidden);
        }
        // 0% titles are written under the mask used to build them, with null when they were not
        // built.
        if ((dirtyFlags & 0x100009L) != 0L) {
            vat0ValueItem.setLastName(vat0ValueTitle);
            vat0SingleItem.setLastName(vat0SingleTitle);
        }
        if ((0x110008L & dirtyFlags) != 0L) {
            vat0ValueItem.setValue(vat0Text);
            vat0SingleItem.setValue(vat0Text);
        }
        // Only turnover, vat, vat0 or a full pass rewrite the 0% flags; formatter changes leave
        // them untouched.
        if ((dirtyFlags & 0x118001L) != 0L) {
            vat0ValueItem.setLoading(vat0ValueHidden);
            vat0SingleItem.setLoading(vat0SingleHidden);
        }
        if ((dirtyFlags & 0x120000L) != 0L) {
            this.vatLayout.setVisibility(vatLayoutVisibility);
        }

        // Runs the rows' own pending bindings right away, so values set in this pass reach the
        // views in the same pass.
        executeBindingsOn(dateItem);
        executeBindingsOn(helpedItem);
        executeBindingsOn(siteItem);
        executeBindingsOn(paymentMethodItem);
        executeBindingsOn(terminalIdItem);
        executeBindingsOn(ledgerItem);
        executeBindingsOn(transactionIdItem);
        executeBindingsOn(paidItem);
        executeBindingsOn(changeItem);
        executeBindingsOn(vatItem);
        executeBindingsOn(vat21ValueItem);
        executeBindingsOn(vat21SingleItem);
        executeBindingsOn(vat9ValueItem);
        executeBindingsOn(vat9SingleItem);
        executeBindingsOn(vat0ValueItem);
        executeBindingsOn(vat0SingleItem);
    }
}
