/*
 * Keeps an AddLedgerViewModel's name in step with the header text field in both directions.
 * executeBindings pushes the name into the header's label. On a full pass it also sets titles on
 * both included layouts and attaches textWatcherCallback, which writes the header's mHint back
 * into the view model. invalidateAll and executeBindings forward to the two included bindings, and
 * hasPendingBindings also asks them. setViewModel marks the name dirty and requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfieldCurrency;

import ledger3.AddLedgerViewModel;

/**
 * Binds the ledger name of AddLedgerViewModel in both directions through the included
 * header. Bit 0x1 is a change inside the header, 0x2 is a new view model, and 0x4 is
 * invalidateAll.
 */
public class StartBalanceBinding extends CurrencyFieldBinding2 {
    /**
     * Seven slots: the root at 0, the inner container at 1, the two included layouts at 2 and 3,
     * and the id slots 4 to 6.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;

    static
    {
        // Declares the two included layouts inside the container in slot 1 and places their
        // bindings at slots 2 and 3.
        sIncludes.setIncludes( 1, new String[] {"rabo_textfield", "rabo_header"},  new int[] {2, 3},  new int[] {R.layout.rabo_textfield, R.layout.rabo_header} );
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.etxt_start_blance, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
    }

    /**
     * Holds the inverse listener currently attached to the header. executeBindings passes it
     * together with the new one, so the old listener is removed before the new one is set.
     */
    public InverseBindingListener boundListener;
    // Copies the edited ledger name back into the view model
    public ViewDataBinding.PropertyChangedInverseListener textWatcherCallback = new ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
            // A null view model makes the edit a no-op.
            final String textValue = StartBalanceBinding.this.header.mHint;
            final AddLedgerViewModel ViewModel = StartBalanceBinding.this.viewModel;
            final boolean booleanVM = ViewModel != null;
            if (booleanVM) {
                ViewModel.setName(textValue);
            }
        }
    };
    public long dirtyFlags = -0x1L;
    public final DetailBinding headerBinding;

    public StartBalanceBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private StartBalanceBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // One local field is declared; onFieldChange treats local id 0 as the header binding.
        super( bindingComponent, root, 1, (EditTextBinding) bindings[2], (RaboTextfieldCurrency) bindings[5], (RecyclerView) bindings[6], (Toolbar) bindings[4]);
        // Registers the header as a child of this binding, so its rebinds are routed through this
        // one.
        setContainedBinding(this.header);
        ((LinearLayout) bindings[0]).setTag( null);
        ((LinearLayout) bindings[1]).setTag( null);
        this.headerBinding = (DetailBinding) bindings[3];
        setContainedBinding(this.headerBinding);
        root.setTag( R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(final AddLedgerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 together with 0x4 forms mask 0x6, which re-reads the name.
            this.dirtyFlags |= 0x2L;
        }
        // Tells listeners of this binding that property 137 changed; the rebind itself is only
        // scheduled by requestRebind.
        notifyPropertyChanged(137);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass marks
            // its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String startBalanceViewModelStartBalance = null;
        final AddLedgerViewModel ViewModel = this.viewModel;
        // Mask 0x6 means a new view model or a full invalidate; a header change alone (0x1) does
        // not re-read the name. Example: after setViewModel only 0x2 is set, so the name is read
        // and pushed, but the titles and the listener are left alone.
        final boolean dirtyFlags3 = (dirtyFlags & 0x6L) != 0x0L;
        if (dirtyFlags3 && ViewModel != null) {
            startBalanceViewModelStartBalance = ViewModel.getName();
        }
        if ((dirtyFlags & 0x4L) != 0x0L) {
            TitleResourceBinder.setTitleFromResource(getRoot(), R.string.name_ledger, this.header);
            ViewTitleUtils.setTitle(getRoot(), R.string.name_ledger, this.header);
            ViewDataBinding.setBindingInverseListener(this.header, this.boundListener, this.textWatcherCallback);
            ViewTextBinder2.setTextFromResource(getRoot(), R.string.site, this.headerBinding);
        }
        if (dirtyFlags3) {
            // With a null view model, the label is set to null.
            this.header.setLabel(startBalanceViewModelStartBalance);
        }
        if ((dirtyFlags & 0x4L) != 0x0L) {
            // The listener is recorded only after it is attached, so the next full pass hands it
            // in as the old listener.
            this.boundListener = this.textWatcherCallback;
        }
        // The children run after this binding has set their values, so the label set above takes
        // effect in this same pass.
        this.header.executePendingBindings();
        this.headerBinding.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Also reports pending work while either included binding has its own.
        return this.header.hasPendingBindings() || this.headerBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment is enough, because 0x4 falls inside every mask that executeBindings
            // tests where 0x1 or 0x2 would count.
            this.dirtyFlags = 0x4L;
        }
        this.header.invalidateAll();
        this.headerBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        EditTextBinding changedHeader = (EditTextBinding) object;
        // Only fieldId 0 from the header sets 0x1. Other ids return false, and no rebind is
        // scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }
}
