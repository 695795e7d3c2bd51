/*
 * Binding for the skimming ledger screen. It fills a header, detail rows, a remark text field, a
 * menu item and a button from a LedgerViewModel, and formats every amount through a
 * DialogCompanion. Setting either variable ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the flags under the lock, derives strings only for the groups
 * whose bits are set, writes them into the included bindings, and then runs each child's own
 * bindings. An inverse listener copies the remark field's mHint back into the view model.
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.model.LedgerPeriod;
import app.ui.LedgerViewModel;
import app.ui2.DialogUtils;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfieldCurrency;

public class SkimLedgerBinding extends app.databinding.CurrencyFormBinding2 {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 18 slots. 0 and 1 are the LinearLayouts that host included layouts, 4 to 11
        // are included bindings, 2 and 3 are tagged text views, and 12 to 17 are found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // The layout in slot 0 includes one rabo_button, which is bound into slot 11.
        sIncludes.setIncludes(0, 
            new String[] {"rabo_button"},
            new int[] {11},
            new int[] {R.layout.rabo_button});
        // The layout in slot 1 includes seven layouts, bound in order into slots 4 to 10.
        // view_details_item appears at 5, 6 and 7.
        sIncludes.setIncludes(1, 
            new String[] {"rabo_header", "view_details_item", "view_details_item", "view_details_item", "rabo_textfield", "rabo_header", "rabo_menu_item"},
            new int[] {4, 5, 6, 7, 8, 9, 10},
            new int[] {R.layout.rabo_header,R.layout.view_details_item,R.layout.view_details_item,R.layout.view_details_item,R.layout.rabo_textfield,R.layout.rabo_header,R.layout.rabo_menu_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.label1, 13);
        sViewsWithIds.put(R.id.label2, 14);
        sViewsWithIds.put(R.id.skimming_layout, 15);
        sViewsWithIds.put(R.id.etxt_start_balance, 16);
        sViewsWithIds.put(R.id.etxt_skimming, 17);
    }
    // variables

    public InverseBindingListener mpaymentAccountRemarkAndroidDatabindingObservableField;
    /**
     * Registered on remarkField in the setup pass. When the field reports a change, the listener
     * writes the field's mHint into the current view model as its remark. Nothing is written while
     * no view model is set.
     */
    public androidx.databinding.ViewDataBinding.PropertyChangedInverseListener paymentAccountRemarkAndroidDatabindingObservableField = new androidx.databinding.ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
            // Copies the text of the remark field back into the ledger
            String remark = remarkField.mHint;
            // Reads the field into a local once, so the null check and the call see the same
            // reference.
            LedgerViewModel ledger = mPaymentAccount;
            if (ledger != null) {
                ledger.setRemark(remark);
            }
        }
    };
    /**
     * Bit layout: 0x1 to 0x20 are one per included binding (field ids 0 to 5), 0x40 is the
     * currency option, 0x80 the view model and 0x100 one-time setup. invalidateAll in the
     * constructor replaces the -1.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final app.databinding.DetailBinding mboundView4;
    @NonNull
    public final app.databinding.DetailBinding mboundView9;

    public SkimLedgerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private SkimLedgerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 tells the base class there are six observed local fields, which matches the six
        // cases in onFieldChange.
        super(bindingComponent, root, 6, (RaboButtonBinding) bindings[11], (TextFieldsBinding) bindings[5],
                (TextFieldsBinding) bindings[7], (TextFieldsBinding) bindings[6], (EditTextBinding) bindings[8],
                (RaboTextfieldCurrency) bindings[17], (RaboTextfieldCurrency) bindings[16], (TextView) bindings[13],
                (TextView) bindings[14], (MenuItemBinding) bindings[10], (LinearLayout) bindings[15],
                (Toolbar) bindings[12], (TextView) bindings[2], (TextView) bindings[3]);
        // Registers each included binding as a child, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.rootItem);
        setContainedBinding(this.startPeriodItem);
        setContainedBinding(this.transactionsItem);
        setContainedBinding(this.totalTransfersItem);
        setContainedBinding(this.remarkField);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);

        this.mboundView4 = (app.databinding.DetailBinding) bindings[4];
        setContainedBinding(this.mboundView4);        
        this.mboundView9 = (app.databinding.DetailBinding) bindings[9];
        setContainedBinding(this.mboundView9);        
        setContainedBinding(this.limitSelector);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets only the setup bit, and that bit also makes the first pass compute every derived
        // value.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int flag) {
        // fieldId is the local index of the included binding that changed. Each index owns one
        // bit: 0 is 0x1, 1 is 0x2, and so on up to 5, which is 0x20.
        switch(fieldId) {
            case 0 :
                return onChangeFirstRow((app.databinding.TextFieldsBinding) object, flag);
            case 1 :
                return onChangeRateSelector((app.databinding.MenuItemBinding) object, flag);
            case 2 :
                return onChangeSecondRow((app.databinding.TextFieldsBinding) object, flag);
            case 3 :
                return onChangeThirdRow((app.databinding.EditTextBinding) object, flag);
            case 4 :
                return onChangeLimitSelector((app.databinding.RaboButtonBinding) object, flag);
            case 5 :
                return onChangeHeaderSkim((app.databinding.TextFieldsBinding) object, flag);
            default:
                return false;
        }
    }
    private boolean onChangeFirstRow(app.databinding.TextFieldsBinding FirstRow, int fieldId) {
        // The fieldId parameter receives onFieldChange's flag argument. Only a whole-object change
        // (BR._all) sets the bit and returns true, and any other value is ignored.
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRateSelector(app.databinding.MenuItemBinding RateSelector, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondRow(app.databinding.TextFieldsBinding SecondRow, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdRow(app.databinding.EditTextBinding ThirdRow, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLimitSelector(app.databinding.RaboButtonBinding LimitSelector, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderSkim(app.databinding.TextFieldsBinding HeaderSkim, int fieldId) {
        if (fieldId == androidx.databinding.library.baseAdapters.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCurrencyOption(@Nullable app.ui2.DialogUtils.DialogCompanion CurrencyOption) {        
        // Sets 0x40, so the next pass re-formats all four amounts but leaves the transaction count
        // and the remark views untouched.
        this.mCurrencyOption = CurrencyOption;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Notifies property observers of this binding, then schedules executeBindings.
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    @Override
    public void setPaymentAccount(@Nullable app.ui.LedgerViewModel PaymentAccount) {        
        this.mPaymentAccount = PaymentAccount;
        synchronized(this) {
            // 0x80 lies in both the 0x1c0 and 0x180 masks, so the next pass refreshes the amounts,
            // the transaction count and the remark.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        long netTurnover;
        // The flags are copied and cleared in one locked step. A setter that runs during this pass
        // sets new bits and causes another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            netTurnover = 0L;
            mDirtyFlags = 0L;
        }
        DialogUtils.DialogCompanion currencyOption = mCurrencyOption;
        LedgerViewModel paymentAccount = mPaymentAccount;
        // 0x1c0 combines the currency (0x40), view model (0x80) and setup (0x100) bits. Any of
        // them invalidates the formatted amounts.
        long ledgerDirtyFlags = 0x1c0L & dirtyFlags;
        String paymentAccountRemark;
        String totalAmountString;
        String remainingAmountString;
        String netTurnoverString;
        String startBalanceString;
        String transactionCountString;
        if (ledgerDirtyFlags != 0L) {
            // 0x180 leaves out the currency bit, because the remark and the count do not depend on
            // formatting.
            long accountDirtyFlags = 0x180L & dirtyFlags;
            paymentAccountRemark = accountDirtyFlags != 0L && paymentAccount != null ? paymentAccount.getRemark() : null;
            long totalAmount;
            long remainingAmount;
            LedgerPeriod ledgerBalance;
            if (paymentAccount != null) {
                totalAmount = paymentAccount.getTotalAmount();
                LedgerPeriod period = paymentAccount.getLedgerBalance();
                long balance = period == null ? 0L : period.getBalance();
                // Remaining is total minus the period balance: total 5000 and balance 1200 give
                // 3800. With no period the balance counts as 0, so remaining equals total.
                remainingAmount = paymentAccount.getTotalAmount() - balance;
                ledgerBalance = paymentAccount.getLedgerBalance();
            } else {
                ledgerBalance = null;
                totalAmount = 0L;
                remainingAmount = 0L;
            }
            // Without a formatter all four strings stay null, so the views get null, not raw
            // numbers.
            if (currencyOption != null) {
                totalAmountString = currencyOption.formatAmount(totalAmount, false);
                remainingAmountString = currencyOption.formatAmount(remainingAmount, false);
            } else {
                remainingAmountString = null;
                totalAmountString = null;
            }
            long startBalance;
            // With no period, netTurnover keeps the 0 set under the lock and startBalance is 0.
            if (ledgerBalance != null) {
                netTurnover = ledgerBalance.getNetChange();
                startBalance = ledgerBalance.getStartBalance();
            } else {
                startBalance = 0L;
            }
            if (currencyOption != null) {
                netTurnoverString = currencyOption.formatAmount(netTurnover, false);
                startBalanceString = currencyOption.formatAmount(startBalance, false);
            } else {
                startBalanceString = null;
                netTurnoverString = null;
            }
            // A missing period shows as "0". The string is built only when the view model bit or
            // the setup bit is set.
            transactionCountString = accountDirtyFlags != 0L
                    ? String.valueOf(ledgerBalance != null ? ledgerBalance.getTransactionCount() : 0) : null;
        } else {
            netTurnoverString = null;
            remainingAmountString = null;
            transactionCountString = null;
            startBalanceString = null;
            paymentAccountRemark = null;
            totalAmountString = null;
        }
        long initDirtyFlags = 0x100L & dirtyFlags;
        // Runs once after each invalidateAll. It sets the resource labels, attaches the inverse
        // listener to remarkField and enables limitSelector.
        if (initDirtyFlags != 0L) {
            ViewTextBinder.bindStringResource(mRoot, R.string.save_count, this.rootItem);
            ViewStrings.setTextFromResource(mRoot, R.string.content_start_period, this.startPeriodItem);
            ViewStrings.setTextFromResource(mRoot, R.string.transactions, this.transactionsItem);
            ViewStrings.setTextFromResource(mRoot, R.string.total_transfers, this.totalTransfersItem);
            TitleResourceBinder.setTitleFromResource(mRoot, R.string.statement, this.remarkField);
            ViewTitleUtils.setTitle(mRoot, R.string.settings_optional, this.remarkField);
            // Passes the previously stored listener (null on the first pass) and the new one, so
            // the field swaps them.
            ViewDataBinding.setBindingInverseListener(this.remarkField, mpaymentAccountRemarkAndroidDatabindingObservableField, paymentAccountRemarkAndroidDatabindingObservableField);
            ViewTextBinder2.setTextFromResource(mRoot, R.string.details, this.mboundView4);
            ViewTextBinder2.setTextFromResource(mRoot, R.string.skim, this.mboundView9);
            ResourceTextBinder.setTextFromResource(mRoot, R.string.skim_ledger, this.limitSelector);
            this.limitSelector.setEnabled(true);
        }
        // Writes the four formatted amounts to the two detail rows and the two header texts.
        if (ledgerDirtyFlags != 0L) {
            this.startPeriodItem.setValue(startBalanceString);
            this.totalTransfersItem.setValue(netTurnoverString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, totalAmountString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, remainingAmountString);
        }
        // Guarded by the same 0x180 mask used to compute these two values, so they are never
        // written after a currency-only change.
        if ((dirtyFlags & 0x180L) != 0L) {
            this.transactionsItem.setValue(transactionCountString);
            this.remarkField.setLabel(paymentAccountRemark);
        }
        if (initDirtyFlags != 0L) {
            // Keeps the listener just attached, so a later setup pass passes it as the old one.
            this.mpaymentAccountRemarkAndroidDatabindingObservableField = paymentAccountRemarkAndroidDatabindingObservableField;
        }
        // Each child then runs its own pending bindings, so values set above reach its views in
        // this same pass.
        executeBindingsOn(this.mboundView4);
        executeBindingsOn(this.startPeriodItem);
        executeBindingsOn(this.totalTransfersItem);
        executeBindingsOn(this.transactionsItem);
        executeBindingsOn(this.remarkField);
        executeBindingsOn(this.mboundView9);
        executeBindingsOn(this.limitSelector);
        executeBindingsOn(this.rootItem);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has dirty bits or any child has. The checks stop at the first
        // true.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mboundView4.hasPendingBindings()) {
            return true;
        }
        if (this.startPeriodItem.hasPendingBindings()) {
            return true;
        }
        if (this.totalTransfersItem.hasPendingBindings()) {
            return true;
        }
        if (this.transactionsItem.hasPendingBindings()) {
            return true;
        }
        if (this.remarkField.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView9.hasPendingBindings()) {
            return true;
        }
        if (this.limitSelector.hasPendingBindings()) {
            return true;
        }
        if (this.rootItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 256 is 0x100, the setup bit. The data bits stay clear, but 0x100 lies in both
            // recomputation masks.
            mDirtyFlags = 256L;
        }
        // Children are invalidated too, so their own content is rebound on the same pass.
        this.mboundView4.invalidateAll();
        this.startPeriodItem.invalidateAll();
        this.totalTransfersItem.invalidateAll();
        this.transactionsItem.invalidateAll();
        this.remarkField.invalidateAll();
        this.mboundView9.invalidateAll();
        this.limitSelector.invalidateAll();
        this.rootItem.invalidateAll();
        requestRebind();
    }
}
