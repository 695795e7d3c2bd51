/*
 * Fills seven included detail rows from nine bound values: eight BigDecimal amounts plus a
 * DialogCompanion that formats them as currency. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind; executeBindings then recomputes only what depends on the set
 * bits. A pass first tests which amounts are zero and adds derived bits for each outcome. It then
 * compares the subtotal with tax, tip and balance. Finally it pushes a title, an amount string and
 * a loading flag into each row and runs the rows' own pending bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

import app.ui2.DialogUtils;

import java.math.BigDecimal;

public class ViewDetailsItemBinding extends AmountBaseBinding {
    /**
     * Eight slots: the root container at 0 and seven copies of view_details_item at 1 to 7, all
     * declared as includes of slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);

    /**
     * Starts with every bit set, so a pass is pending even before the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(0,
                new String[] {"view_details_item", "view_details_item", "view_details_item", "view_details_item", "view_details_item", "view_details_item", "view_details_item"},
                new int[] {1, 2, 3, 4, 5, 6, 7},
                new int[] {R.layout.view_details_item, R.layout.view_details_item, R.layout.view_details_item, R.layout.view_details_item, R.layout.view_details_item, R.layout.view_details_item, R.layout.view_details_item});
    }
    public final TextFieldsBinding firstRow;
    public final TextFieldsBinding secondRow;
    public final TextFieldsBinding thirdRow;
    public final TextFieldsBinding fourthRow;
    public final TextFieldsBinding fifthRow;
    public final TextFieldsBinding sixthRow;
    public final TextFieldsBinding seventhRow;

    public ViewDetailsItemBinding(DataBindingComponent bindingComponent, View root) {
        // No id table is passed, because every view reached here is either the root or an included
        // row.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, null));
    }

    private ViewDetailsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable local fields are declared, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.firstRow = (TextFieldsBinding) bindings[1];
        // Each row is registered as a child, so its rebinds are routed through this binding.
        setContainedBinding(this.firstRow);
        ((LinearLayout) bindings[0]).setTag(null);
        this.secondRow = (TextFieldsBinding) bindings[2];
        setContainedBinding(this.secondRow);
        this.thirdRow = (TextFieldsBinding) bindings[3];
        setContainedBinding(this.thirdRow);
        this.fourthRow = (TextFieldsBinding) bindings[4];
        setContainedBinding(this.fourthRow);
        this.fifthRow = (TextFieldsBinding) bindings[5];
        setContainedBinding(this.fifthRow);
        this.sixthRow = (TextFieldsBinding) bindings[6];
        setContainedBinding(this.sixthRow);
        this.seventhRow = (TextFieldsBinding) bindings[7];
        setContainedBinding(this.seventhRow);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a setter called during this pass sets its
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The values are read once into locals, so the whole pass works from one snapshot.
        final BigDecimal cashAmount = this.mCashAmount;
        final DialogUtils.DialogCompanion amountState = this.mAmountState;
        final BigDecimal totalAmount = this.mTotalAmount;
        final BigDecimal changeAmount = this.mChangeAmount;
        final BigDecimal discountAmount = this.mDiscountAmount;
        final BigDecimal subtotalAmount = this.mSubtotalAmount;
        final BigDecimal balanceAmount = this.mBalanceAmount;
        final BigDecimal tipAmount = this.mTipAmount;
        final BigDecimal taxAmount = this.mTaxAmount;

        boolean cashAmountIsZero;
        long cashAmountFlags;
        // Changes to cash (0x1), subtotal (0x40), balance (0x80) or a full pass (0x400) run the
        // cash-zero test, and a null cash amount counts as zero. A zero amount adds 0x1000 and
        // 0x40000, a non-zero one adds 0x800 and 0x20000. These derived bits gate the
        // subtotal-versus-balance checks further down.
        if ((dirtyFlags & 0x4c3L) != 0L && (cashAmountFlags = dirtyFlags & 0x4c1L) != 0L) {
            cashAmountIsZero = (cashAmount != null ? cashAmount.compareTo(BigDecimal.ZERO) : 0) == 0;
            if (cashAmountFlags != 0L) {
                if (cashAmountIsZero) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            cashAmountIsZero = false;
        }

        String cashSingleValueTitle;
        String cashValueTitle;
        // The cash titles depend on cash, the formatter and a full pass. Both use their resource
        // format with the rate label 0% and the formatted cash amount; without a formatter, the
        // amount passed in is null.
        if ((dirtyFlags & 0x7dfL) != 0L && (dirtyFlags & 0x403L) != 0L) {
            String cashAmountString = amountState != null ? amountState.formatCurrency(cashAmount) : null;
            StringBuilder builder = new StringBuilder();
            cashSingleValueTitle = StringFormatter.appendFormatted(getRoot().getResources().getString(R.string.daily_totals_details_vat_single_value), new Object[] {"0%"}, builder, cashAmountString);
            StringBuilder builder1 = new StringBuilder();
            cashValueTitle = StringFormatter.appendFormatted(getRoot().getResources().getString(R.string.daily_totals_details_vat_value), new Object[] {"0%"}, builder1, cashAmountString);
        } else {
            cashValueTitle = null;
            cashSingleValueTitle = null;
        }

        String totalAmountTitle;
        // The first row's title is the resource string followed by the formatted total.
        if ((dirtyFlags & 0x406L) != 0L) {
            String totalAmountString = amountState != null ? amountState.formatCurrency(totalAmount) : null;
            totalAmountTitle = getRoot().getResources().getString(R.string.daily_totals_details_vat) + totalAmountString;
        } else {
            totalAmountTitle = null;
        }

        boolean changeAmountIsZero;
        String changeSingleValueTitle;
        String changeValueTitle;
        if ((dirtyFlags & 0x54aL) != 0L) {
            // The change titles use the 9% label. The zero test below also runs when tip or
            // subtotal changed, because the fourth and fifth loading flags depend on them.
            if ((dirtyFlags & 0x40aL) != 0L) {
                String changeAmountString = amountState != null ? amountState.formatCurrency(changeAmount) : null;
                StringBuilder builder = new StringBuilder();
                changeSingleValueTitle = StringFormatter.appendFormatted(getRoot().getResources().getString(R.string.daily_totals_details_vat_single_value), new Object[] {"9%"}, builder, changeAmountString);
                StringBuilder builder1 = new StringBuilder();
                changeValueTitle = StringFormatter.appendFormatted(getRoot().getResources().getString(R.string.daily_totals_details_vat_value), new Object[] {"9%"}, builder1, changeAmountString);
            } else {
                changeValueTitle = null;
                changeSingleValueTitle = null;
            }
            long changeAmountFlags = dirtyFlags & 0x548L;
            if (changeAmountFlags != 0L) {
                // Null counts as zero. A zero amount adds 0x100000 and 0x10000000, a non-zero one
                // adds 0x80000 and 0x8000000 for the subtotal-versus-tip checks.
                changeAmountIsZero = (changeAmount != null ? changeAmount.compareTo(BigDecimal.ZERO) : 0) == 0;
                if (changeAmountFlags != 0L) {
                    if (changeAmountIsZero) {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x8000000L;
                    }
                }
            } else {
                changeAmountIsZero = false;
            }
        } else {
            changeAmountIsZero = false;
            changeValueTitle = null;
            changeSingleValueTitle = null;
        }

        boolean discountAmountIsZero;
        String discountSingleValueTitle;
        String discountValueTitle;
        if ((dirtyFlags & 0x652L) != 0L) {
            // The discount titles use the 21% label. The zero test below also runs on tax or
            // subtotal changes, because the second and third loading flags depend on them.
            if ((dirtyFlags & 0x412L) != 0L) {
                String discountAmountString = amountState != null ? amountState.formatCurrency(discountAmount) : null;
                StringBuilder builder = new StringBuilder();
                discountValueTitle = StringFormatter.appendFormatted(getRoot().getResources().getString(R.string.daily_totals_details_vat_value), new Object[] {"21%"}, builder, discountAmountString);
                StringBuilder builder1 = new StringBuilder();
                discountSingleValueTitle = StringFormatter.appendFormatted(getRoot().getResources().getString(R.string.daily_totals_details_vat_single_value), new Object[] {"21%"}, builder1, discountAmountString);
            } else {
                discountValueTitle = null;
                discountSingleValueTitle = null;
            }
            long discountAmountFlags = dirtyFlags & 0x650L;
            if (discountAmountFlags != 0L) {
                // Null counts as zero. A zero amount adds 0x10000 and 0x400000, a non-zero one
                // adds 0x8000 and 0x200000 for the subtotal-versus-tax checks.
                discountAmountIsZero = (discountAmount != null ? discountAmount.compareTo(BigDecimal.ZERO) : 0) == 0;
                if (discountAmountFlags != 0L) {
                    if (discountAmountIsZero) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                    }
                }
            } else {
                discountAmountIsZero = false;
            }
        } else {
            discountAmountIsZero = false;
            discountValueTitle = null;
            discountSingleValueTitle = null;
        }

        String subtotalAmountString;
        boolean subtotalAmountIsZero;
        if ((dirtyFlags & 0x7c2L) != 0L) {
            // The formatted subtotal is only rebuilt when the subtotal, the formatter or a full
            // pass is dirty.
            subtotalAmountString = (dirtyFlags & 0x442L) != 0L && amountState != null ? amountState.formatCurrency(subtotalAmount) : null;
            // The subtotal-zero test runs when subtotal, balance, tip, tax or a full pass changed,
            // because the first row's flag compares the subtotal against the other three.
            long subtotalAmountFlags = dirtyFlags & 0x7c0L;
            if (subtotalAmountFlags != 0L) {
                // Null counts as zero. A zero subtotal adds 0x1000000, a non-zero one adds
                // 0x800000.
                subtotalAmountIsZero = (subtotalAmount != null ? subtotalAmount.compareTo(BigDecimal.ZERO) : 0) == 0;
                if (subtotalAmountFlags != 0L) {
                    if (subtotalAmountIsZero) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            } else {
                subtotalAmountIsZero = false;
            }
        } else {
            subtotalAmountIsZero = false;
            subtotalAmountString = null;
        }

        String balanceAmountString;
        if ((dirtyFlags & 0x482L) != 0L && amountState != null) {
            balanceAmountString = amountState.formatCurrency(balanceAmount);
        } else {
            balanceAmountString = null;
        }
        String tipAmountString;
        if ((dirtyFlags & 0x502L) != 0L && amountState != null) {
            tipAmountString = amountState.formatCurrency(tipAmount);
        } else {
            tipAmountString = null;
        }
        String taxAmountString = (dirtyFlags & 0x602L) != 0L && amountState != null ? amountState.formatCurrency(taxAmount) : null;

        int subtotalBalanceCompare;
        boolean subtotalDiffersFromBalance;
        boolean subtotalEqualsBalance;
        // Runs only when cash is non-zero. A null subtotal gives a comparison of 0 and so counts
        // as equal to the balance.
        if ((dirtyFlags & 0x20800L) != 0L) {
            if (subtotalAmount != null) {
                subtotalBalanceCompare = subtotalAmount.compareTo(balanceAmount);
            } else {
                subtotalBalanceCompare = 0;
            }
            subtotalDiffersFromBalance = (dirtyFlags & 0x800L) != 0L && subtotalBalanceCompare != 0;
            subtotalEqualsBalance = (dirtyFlags & 0x20000L) != 0L && subtotalBalanceCompare == 0;
        } else {
            subtotalBalanceCompare = 0;
            subtotalDiffersFromBalance = false;
            subtotalEqualsBalance = false;
        }

        int subtotalTipCompare;
        boolean subtotalEqualsTip;
        boolean subtotalDiffersFromTip;
        // Runs only when change is non-zero; the equal and differ results feed the fourth and
        // fifth rows.
        if ((dirtyFlags & 0x8080000L) != 0L) {
            if (subtotalAmount != null) {
                subtotalTipCompare = subtotalAmount.compareTo(tipAmount);
            } else {
                subtotalTipCompare = 0;
            }
            subtotalEqualsTip = (dirtyFlags & 0x80000L) != 0L && subtotalTipCompare == 0;
            subtotalDiffersFromTip = (dirtyFlags & 0x8000000L) != 0L && subtotalTipCompare != 0;
        } else {
            subtotalTipCompare = 0;
            subtotalEqualsTip = false;
            subtotalDiffersFromTip = false;
        }

        boolean subtotalEqualsTax;
        boolean subtotalDiffersFromTax;
        // Runs when discount or subtotal is non-zero. For a non-zero subtotal, 0x4000 records that
        // it equals tax and 0x2000 that it differs; 0x2000 later triggers the tip comparison.
        if ((dirtyFlags & 0xa08000L) != 0L) {
            int subtotalTaxCompare;
            if (subtotalAmount != null) {
                subtotalTaxCompare = subtotalAmount.compareTo(taxAmount);
            } else {
                subtotalTaxCompare = 0;
            }
            if ((dirtyFlags & 0x808000L) != 0L) {
                subtotalEqualsTax = subtotalTaxCompare == 0;
                if ((dirtyFlags & 0x800000L) != 0L) {
                    dirtyFlags |= subtotalEqualsTax ? 0x4000L : 0x2000L;
                }
            } else {
                subtotalEqualsTax = false;
            }
            subtotalDiffersFromTax = (dirtyFlags & 0x200000L) != 0L && subtotalTaxCompare != 0;
        } else {
            subtotalDiffersFromTax = false;
            subtotalEqualsTax = false;
        }

        boolean sixthRowLoading;
        // For the sixth and seventh rows, a zero cash amount sets both flags; otherwise exactly
        // one is set. Example: cash 5, subtotal 10 and balance 10 make sixth true and seventh
        // false; with balance 8 the result is reversed.
        if ((dirtyFlags & 0x4c1L) != 0L) {
            if (cashAmountIsZero) {
                subtotalDiffersFromBalance = true;
            }
            if (cashAmountIsZero) {
                sixthRowLoading = true;
            } else {
                sixthRowLoading = subtotalEqualsBalance;
            }
        } else {
            sixthRowLoading = false;
            subtotalDiffersFromBalance = false;
        }

        boolean thirdRowLoading;
        boolean secondRowLoading;
        // A zero discount sets both flags. Otherwise the second row is set when the subtotal
        // equals tax, and the third row when it differs.
        if ((dirtyFlags & 0x650L) != 0L) {
            thirdRowLoading = discountAmountIsZero ? true : subtotalDiffersFromTax;
            secondRowLoading = discountAmountIsZero ? true : subtotalEqualsTax;
        } else {
            secondRowLoading = false;
            thirdRowLoading = false;
        }

        boolean fourthRowLoading;
        boolean fifthRowLoading;
        // A zero change sets both flags. Otherwise the fourth row is set when the subtotal equals
        // tip, and the fifth row when it differs.
        if ((dirtyFlags & 0x548L) != 0L) {
            fourthRowLoading = changeAmountIsZero ? true : subtotalEqualsTip;
            fifthRowLoading = changeAmountIsZero ? true : subtotalDiffersFromTip;
        } else {
            fifthRowLoading = false;
            fourthRowLoading = false;
        }

        // The first row is flagged when the subtotal is zero or matches one of the other amounts
        if ((dirtyFlags & 0x2000L) != 0L) {
            // Reached when the subtotal differs from tax (0x2000), so the tip comparison decides
            // next.
            subtotalEqualsTip = (subtotalAmount != null ? subtotalAmount.compareTo(tipAmount) : subtotalTipCompare) == 0;
        }
        // Example: subtotal 10, tax 2, tip 3 and balance 10 take the 0x2000 path and find tip
        // unequal, so 0x2000000 is set. Balance then compares equal, so the first row's flag is
        // true; with balance 7 it would stay false.
        long subtotalNotZeroFlags = dirtyFlags & 0x800000L;
        if (subtotalNotZeroFlags != 0L) {
            if (subtotalEqualsTax) {
                subtotalEqualsTip = true;
            }
            if (subtotalNotZeroFlags != 0L) {
                // 0x2000000 means neither tax nor tip matched, so the balance is compared next.
                dirtyFlags |= subtotalEqualsTip ? 0x4000000L : 0x2000000L;
            }
        } else {
            subtotalEqualsTip = false;
        }
        if ((dirtyFlags & 0x2000000L) != 0L) {
            subtotalEqualsBalance = (subtotalAmount != null ? subtotalAmount.compareTo(balanceAmount) : subtotalBalanceCompare) == 0;
        }
        if ((dirtyFlags & 0x800000L) != 0L) {
            if (subtotalEqualsTip) {
                subtotalEqualsBalance = true;
            }
        } else {
            subtotalEqualsBalance = false;
        }
        // A zero or null subtotal overrides the results above and sets the first row's flag.
        long subtotalFlags = dirtyFlags & 0x7c0L;
        if (subtotalFlags != 0L) {
            if (subtotalAmountIsZero) {
                subtotalEqualsBalance = true;
            }
        } else {
            subtotalEqualsBalance = false;
        }

        // Each row property is updated only when one of its inputs is dirty; the masks are the
        // same ones used where the values were computed.
        if ((dirtyFlags & 0x406L) != 0L) {
            this.firstRow.setEmail(totalAmountTitle);
        }
        if ((dirtyFlags & 0x442L) != 0L) {
            this.firstRow.setLastName(subtotalAmountString);
        }
        if (subtotalFlags != 0L) {
            this.firstRow.setLoading(subtotalEqualsBalance);
        }
        if ((dirtyFlags & 0x412L) != 0L) {
            this.secondRow.setEmail(discountValueTitle);
            this.thirdRow.setEmail(discountSingleValueTitle);
        }
        if ((dirtyFlags & 0x602L) != 0L) {
            this.secondRow.setLastName(taxAmountString);
            this.thirdRow.setLastName(taxAmountString);
        }
        if ((dirtyFlags & 0x650L) != 0L) {
            this.secondRow.setLoading(secondRowLoading);
            this.thirdRow.setLoading(thirdRowLoading);
        }
        if ((dirtyFlags & 0x40aL) != 0L) {
            this.fourthRow.setEmail(changeValueTitle);
            this.fifthRow.setEmail(changeSingleValueTitle);
        }
        if ((dirtyFlags & 0x502L) != 0L) {
            this.fourthRow.setLastName(tipAmountString);
            this.fifthRow.setLastName(tipAmountString);
        }
        if ((dirtyFlags & 0x548L) != 0L) {
            this.fourthRow.setLoading(fourthRowLoading);
            this.fifthRow.setLoading(fifthRowLoading);
        }
        if ((dirtyFlags & 0x403L) != 0L) {
            this.sixthRow.setEmail(cashValueTitle);
            this.seventhRow.setEmail(cashSingleValueTitle);
        }
        if ((dirtyFlags & 0x482L) != 0L) {
            this.sixthRow.setLastName(balanceAmountString);
            this.seventhRow.setLastName(balanceAmountString);
        }
        if ((dirtyFlags & 0x4c1L) != 0L) {
            this.sixthRow.setLoading(sixthRowLoading);
            this.seventhRow.setLoading(subtotalDiffersFromBalance);
        }

        // The rows run only after all their values are set, so the changes appear in this same
        // pass.
        this.firstRow.executePendingBindings();
        this.secondRow.executePendingBindings();
        this.thirdRow.executePendingBindings();
        this.fourthRow.executePendingBindings();
        this.fifthRow.executePendingBindings();
        this.sixthRow.executePendingBindings();
        this.seventhRow.executePendingBindings();
    }

    /**
     * Cash uses bit 0x1, which feeds the sixth and seventh rows' titles and loading flags.
     */
    @Override
    public void setCashAmount(BigDecimal CashAmount) {
        this.mCashAmount = CashAmount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    /**
     * Total uses bit 0x4, which only feeds the first row's title.
     */
    @Override
    public void setTotalAmount(BigDecimal TotalAmount) {
        this.mTotalAmount = TotalAmount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    /**
     * Change uses bit 0x8, which feeds the fourth and fifth rows' titles and loading flags.
     */
    @Override
    public void setChangeAmount(BigDecimal ChangeAmount) {
        this.mChangeAmount = ChangeAmount;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }
    /**
     * Tax uses bit 0x200, which feeds the second and third rows' amount text and the subtotal
     * checks.
     */
    @Override
    public void setTaxAmount(BigDecimal TaxAmount) {
        this.mTaxAmount = TaxAmount;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }
    /**
     * Balance uses bit 0x80, which feeds the sixth and seventh rows' amount text and the subtotal
     * checks.
     */
    @Override
    public void setBalanceAmount(BigDecimal BalanceAmount) {
        this.mBalanceAmount = BalanceAmount;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    /**
     * Discount uses bit 0x10, which feeds the second and third rows' titles and loading flags.
     */
    @Override
    public void setDiscountAmount(BigDecimal DiscountAmount) {
        this.mDiscountAmount = DiscountAmount;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    /**
     * Tip uses bit 0x100, which feeds the fourth and fifth rows' amount text and the subtotal
     * checks.
     */
    @Override
    public void setTipAmount(BigDecimal TipAmount) {
        this.mTipAmount = TipAmount;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    /**
     * Subtotal uses bit 0x40, which appears in every loading-flag mask, because each row pair
     * compares against it.
     */
    @Override
    public void setSubtotal(BigDecimal SubtotalAmount) {
        this.mSubtotalAmount = SubtotalAmount;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }
    /**
     * The formatter uses bit 0x2, so setting a new one reformats every amount string and title.
     */
    @Override
    public void setAmountState(DialogUtils.DialogCompanion AmountState) {
        this.mAmountState = AmountState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    /**
     * Reports pending work if this binding has dirty bits or any row has its own; the rows are
     * checked in order and the first hit returns.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstRow.hasPendingBindings()) {
            return true;
        }
        if (secondRow.hasPendingBindings()) {
            return true;
        }
        if (thirdRow.hasPendingBindings()) {
            return true;
        }
        if (fourthRow.hasPendingBindings()) {
            return true;
        }
        if (fifthRow.hasPendingBindings()) {
            return true;
        }
        if (sixthRow.hasPendingBindings()) {
            return true;
        }
        if (seventhRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * 0x400 appears in each mask that reads a setter bit, so one full pass recomputes every row;
     * each row is also invalidated itself.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x400L;
        }
        firstRow.invalidateAll();
        secondRow.invalidateAll();
        thirdRow.invalidateAll();
        fourthRow.invalidateAll();
        fifthRow.invalidateAll();
        sixthRow.invalidateAll();
        seventhRow.invalidateAll();
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
