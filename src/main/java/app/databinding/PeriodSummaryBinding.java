/*
 * Concrete binding for a ledger period summary screen. It maps the layout's views, passes most of
 * them to the superclass and keeps two text views of its own for the transaction count and the
 * formatted balance of a LedgerPeriod. setModel raises 0x1, setViewModel 0x2 and invalidateAll
 * 0x4, each followed by a rebind request. executeBindings snapshots and clears the bits and
 * rewrites only the texts whose inputs are dirty, using the DialogCompanion view model to format
 * the balance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.LedgerPeriod;
import app.ui2.DialogUtils.DialogCompanion;

import com.karumi.dexter.R;
import com.mividex.pinbox.mpos.ui.custom_views.RaboButton;
import com.mividex.pinbox.mpos.ui.custom_views.RaboMenuItem;

public class PeriodSummaryBinding extends ReviewBinding  {

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    /**
     * All ones until the constructor's invalidateAll sets 0x4.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slot 1 of the mapped array; it receives the transaction-count text.
     */
    public final TextView mboundView1;
    /**
     * Slot 2; it receives the balance text formatted by the view model.
     */
    public final TextView mboundView2;

    static {
        VIEW_ID_MAP.put(R.id.container, 3);
        VIEW_ID_MAP.put(R.id.content, 4);
        VIEW_ID_MAP.put(com.mividex.pinbox.mpos.R.id.btn_withdraw, 5);
        VIEW_ID_MAP.put(com.mividex.pinbox.mpos.R.id.btn_deposit, 6);
        VIEW_ID_MAP.put(com.mividex.pinbox.mpos.R.id.optn_current_period, 7);
        VIEW_ID_MAP.put(com.mividex.pinbox.mpos.R.id.optn_previous_periods, 8);
        VIEW_ID_MAP.put(com.mividex.pinbox.mpos.R.id.divider, 9);
        VIEW_ID_MAP.put(com.mividex.pinbox.mpos.R.id.btn_close_period, 10);
    }

    public PeriodSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the ids in VIEW_ID_MAP fill 3 to 10, and slots 0 to 2 are the refresh
        // layout root and the two text views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_ID_MAP));
    }

    // Delegating constructor so the mapped views can be passed to the superclass
    private PeriodSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts and their order must match the superclass constructor's parameters.
        super(bindingComponent, root, 0
                , (RaboButton) bindings[10]
                , (RaboButton) bindings[6]
                , (RaboButton) bindings[5]
                , (RelativeLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (View) bindings[9]
                , (RaboMenuItem) bindings[7]
                , (RaboMenuItem) bindings[8]
                , (SwipeRefreshLayout) bindings[0]
        );
        // These two views are not superclass arguments, so they are assigned here after super()
        // and have their tags cleared once found.
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        this.refreshLayout.setTag(null);
        root.setTag(com.mividex.pinbox.mpos.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setModel(LedgerPeriod model) {
        // Stored before the bit is raised, so the next pass sees this model.
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        requestRebind();
    }

    @Override
    public void setViewModel(DialogCompanion viewModel) {
        // Stored before the bit is raised, so the next pass formats the balance with this view
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(129);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LedgerPeriod model = this.model;
        DialogCompanion viewModel = this.viewModel;
        // 0x7 covers model, view model and full refresh. The balance depends on both the model and
        // the view model, so any of the three recomputes it.
        long boundFlags = 0x7L & dirtyFlags;
        String transactionsText = null;
        String balanceText = null;

        if (boundFlags != 0L) {
            // 0x5 is the model bit plus full refresh. The count depends only on the model, so a
            // view-model change alone leaves mboundView1 untouched.
            if ((dirtyFlags & 0x5L) != 0L) {
                // Example: a period with 12 transactions formats the resource string with the
                // integer 12, and a null model formats it with 0.
                int transactionCount = model != null ? model.getTransactionCount() : 0;
                transactionsText = String.format(mboundView1.getResources()
                        .getString(com.mividex.pinbox.mpos.R.string.content_after_x_transactions),
                        Integer.valueOf(transactionCount));
            }
            // A null model formats as a balance of 0.
            long balance = model != null ? model.getBalance() : 0L;
            // Without a view model the balance text stays null, and mboundView2 is then set to
            // null.
            if (viewModel != null) {
                balanceText = viewModel.formatAmount(balance, false);
            }
        }
        // Written under the same mask that recomputed the count.
        if ((dirtyFlags & 0x5L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, transactionsText);
        }
        // Example: setViewModel alone leaves dirty at 0x2, so only this text is rewritten.
        if (boundFlags != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, balanceText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full refresh sets 0x4, which lies inside both masks used in executeBindings().
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // The local field count is 0, so no observable field reports changes here.
        return false;
    }
}
