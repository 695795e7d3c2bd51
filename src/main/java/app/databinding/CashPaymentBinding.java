/*
 * Binds the cash payment screen: two string amounts drive the site and ledger text views, which
 * fall back to select-site and select-ledger strings when their amount is empty, and two included
 * button layouts get fixed labels on a full rebind. setCashAmount stores into changeAmount with
 * dirty bit 4, and setChangeAmount stores into paymentAmount with bit 8. Changes reported by the
 * two included bindings set bits 1 and 2, and invalidateAll sets bit 16. executeBindings takes and
 * clears the bits under the lock, updates only the views whose mask matches, then flushes both
 * included bindings.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.payment.cash.ChangeCalculator;

public class CashPaymentBinding extends CashChangeBinding2 {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1L;
    public final TextView siteText;
    public final TextView ledgerText;

    public CashPaymentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, INCLUDES, VIEWS_WITH_IDS));
    }

    private CashPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 2, is the number of observed local fields, one per included binding,
        // matching the two cases in onFieldChange.
        super(bindingComponent, root, 2, (LabelBinding2)bindings[4], (RaboButtonBinding)bindings[5], (LinearLayout)bindings[13], (LinearLayout)bindings[9], (LinearLayout)bindings[8], (LinearLayout)bindings[11], (LinearLayout)bindings[12], (LinearLayout)bindings[3], (FrameLayout)bindings[10], (RelativeLayout)bindings[7], (TextView)bindings[15], (TextView)bindings[14], (TextView)bindings[6], (ChangeCalculator)bindings[16]);
        setContainedBinding(this.cashLabels);
        setContainedBinding(this.changeLabels);
        super.contentOptions.setTag((Object)null);
        RelativeLayout rootLayout = (RelativeLayout)bindings[0];
        rootLayout.setTag((Object)null);
        this.siteText = (TextView)bindings[1];
        this.siteText.setTag((Object)null);
        this.ledgerText = (TextView)bindings[2];
        this.ledgerText.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String changeAmount = this.changeAmount;
        String paymentAmount = this.paymentAmount;
        boolean changeAmountEmpty = false;
        boolean paymentAmountEmpty = false;
        // Mask 20 is bits 4 and 16: the ledger text depends on changeAmount, which setCashAmount
        // writes.
        long dirtyFlags2 = dirtyFlags & 20L;
        if (dirtyFlags2 != 0L) {
            changeAmountEmpty = TextUtils.isEmpty(changeAmount);
            if (dirtyFlags2 != 0L) {
                dirtyFlags |= changeAmountEmpty ? 256L : 128L;
            }
        }

        // Mask 24 is bits 8 and 16: the site text depends on paymentAmount, which setChangeAmount
        // writes.
        dirtyFlags2 = dirtyFlags & 24L;
        if (dirtyFlags2 != 0L) {
            paymentAmountEmpty = TextUtils.isEmpty(paymentAmount);
            if (dirtyFlags2 != 0L) {
                dirtyFlags |= paymentAmountEmpty ? 64L : 32L;
            }
        }

        // siteFlags repeats the mask so the same decision guards the setText below. For example,
        // after the constructor's invalidateAll the flags are 16 and paymentAmount is still null,
        // so isEmpty returns true and siteText shows the select_site string.
        long siteFlags = dirtyFlags & 24L;
        if (siteFlags != 0L) {
            if (paymentAmountEmpty) {
                paymentAmount = this.siteText.getResources().getString(R.string.select_site);
            }
        } else {
            // When the site text is not dirty the local is cleared, and it is never applied
            // because the same mask guards the setText below.
            paymentAmount = null;
        }

        long ledgerFlags = dirtyFlags & 20L;
        String ledgerValue = null;
        if (ledgerFlags != 0L) {
            // For example, setCashAmount("12.50") sets bit 4, so ledgerText shows 12.50; with null
            // or "" it shows the select_ledger string instead.
            ledgerValue = changeAmountEmpty ? this.ledgerText.getResources().getString(R.string.select_ledger) : changeAmount;
        }

        // The labels of the two included buttons are set only on a full rebind: the first gets the
        // calculate-change string, and the second is bound to the confirm string through
        // ViewTextBinder.
        if ((dirtyFlags & 16L) != 0L) {
            super.cashLabels.setLabel(getRoot().getResources().getString(R.string.payment_calculate_change));
            ViewTextBinder.bindStringResource(getRoot(), R.string.payment_confirm, super.changeLabels);
        }

        if (siteFlags != 0L) {
            TextViewBindingAdapter.setText(this.siteText, paymentAmount);
        }

        if (ledgerFlags != 0L) {
            TextViewBindingAdapter.setText(this.ledgerText, ledgerValue);
        }

        // Flushing both children on every pass applies their pending changes even when none of
        // this binding's own bits were set.
        super.cashLabels.executePendingBindings();
        super.changeLabels.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        if (super.cashLabels.hasPendingBindings()) {
            return true;
        } else if (super.changeLabels.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Bits 1 and 2 are in no mask tested by executeBindings, so a child change leads
                // to a pass that only clears them and flushes the children.
                LabelBinding changedButtonText = (LabelBinding)object;
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 1L;
                    }

                    return true;
                }

                return false;
            case 1:
                RaboButtonBinding changedButton = (RaboButtonBinding)object;
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 2L;
                    }

                    return true;
                }

                return false;
            default:
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only bit 16 covers every mask used in executeBindings, so both text views
            // and both button labels are rebound.
            dirtyFlags = 16L;
        }

        super.cashLabels.invalidateAll();
        super.changeLabels.invalidateAll();
        super.requestRebind();
    }

    @Override
    public void setCashAmount(String value) {
        super.changeAmount = value;
        synchronized(this) {
            dirtyFlags |= 4L;
        }

        super.notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public void setChangeAmount(String value) {
        super.paymentAmount = value;
        synchronized(this) {
            dirtyFlags |= 8L;
        }

        super.notifyPropertyChanged(85);
        super.requestRebind();
    }


    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(17);
        INCLUDES.setIncludes(3, new String[]{"rabo_button_text", "rabo_button"}, new int[]{4, 5}, new int[]{R.layout.rabo_button_text, R.layout.rabo_button});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.txt_reference, 6);
        VIEWS_WITH_IDS.put(R.id.main_content, 7);
        VIEWS_WITH_IDS.put(R.id.btn_select_site, 8);
        VIEWS_WITH_IDS.put(R.id.btn_select_ledger, 9);
        VIEWS_WITH_IDS.put(R.id.demo_message, 10);
        VIEWS_WITH_IDS.put(R.id.card, 11);
        VIEWS_WITH_IDS.put(R.id.container_loader, 12);
        VIEWS_WITH_IDS.put(R.id.btn_edit_change, 13);
        VIEWS_WITH_IDS.put(R.id.txt_paid_value, 14);
        VIEWS_WITH_IDS.put(R.id.txt_change_value, 15);
        VIEWS_WITH_IDS.put(R.id.view_change_calculator, 16);
    }
}
