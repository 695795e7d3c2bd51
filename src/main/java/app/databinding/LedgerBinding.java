/*
 * Binds the ledger edit screen, whose root holds included rabo_button_outline, rabo_textfield and
 * rabo_header layouts plus a toolbar and a recycler view. setViewModel, observed field changes and
 * invalidateAll each set a bit in dirtyFlags. executeBindings takes those bits, updates only the
 * parts they cover, then runs the three included bindings. Edits in the name field flow back to
 * the view model through siteChangeCallback.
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

import app.ledger.edit.LedgerEditViewModel;

public class LedgerBinding extends ListBinding4 {
    public static final ViewDataBinding.IncludedLayouts SAMPLE_BINDINGS;

    public static final SparseIntArray VIEW_IDS;
    static {
        // Slot 0 includes rabo_button_outline at index 4, and slot 1 includes rabo_textfield at 2
        // and rabo_header at 3. The toolbar and recycler view sit at 5 and 6.
        SAMPLE_BINDINGS = new ViewDataBinding.IncludedLayouts(7);
        SAMPLE_BINDINGS.setIncludes(0, new String[]{"rabo_button_outline"}, new int[]{4}, new int[]{R.layout.rabo_button_outline});
        SAMPLE_BINDINGS.setIncludes(1, new String[]{"rabo_textfield", "rabo_header"}, new int[]{2, 3}, new int[]{R.layout.rabo_textfield, R.layout.rabo_header});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 5);
        VIEW_IDS.put(R.id.recycler_view, 6);
    }

    public InverseBindingListener pendingCallback;
    public final EditTextBinding nameBinding;
    public final DetailBinding siteBinding;

    // Two-way binding: writes the text field's value back into the view model
    public ViewDataBinding.PropertyChangedInverseListener siteChangeCallback = new ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
            // The value is taken from the included field binding's mHint, and it is dropped when
            // no view model is set.
            String name = nameBinding.mHint;
            boolean viewModelJavaLangObjectNull = false;
            LedgerEditViewModel viewModel = LedgerBinding.this.viewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setName(name);
            }
        }
    };

    // 0x1: header binding changed, 0x2: view model changed, 0x4: full rebind
    public long dirtyFlags = -1;

    public LedgerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, SAMPLE_BINDINGS, VIEW_IDS));
    }

    private LedgerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        , (ButtonBinding) bindings[4], (RecyclerView) bindings[6]
        , (Toolbar) bindings[5]);
        // Registering each included binding as contained lets this binding drive its rebinds.
        setContainedBinding(this.headerBinding);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.nameBinding = (EditTextBinding) bindings[2];
        setContainedBinding(this.nameBinding);
        this.siteBinding = (DetailBinding) bindings[3];
        setContainedBinding(this.siteBinding);
        root.setTag(R.id.dataBinding, this);
        // This must come after all three included bindings are assigned, because invalidateAll
        // calls invalidateAll on each of them.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (nameBinding.hasPendingBindings()) {
            return true;
        }
        if (siteBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 4;
        }
        nameBinding.invalidateAll();
        siteBinding.invalidateAll();
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is observed. A change with fieldId 0 sets 0x1 and returns
                // true, so the framework schedules a rebind. Any other id is ignored.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public void setViewModel(LedgerEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // The 0x2 bit makes the next pass re-read the name without redoing the fixed strings
            // or the inverse listener.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so changes that arrive during this pass stay
        // set for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String name = null;
        LedgerEditViewModel viewModel = this.viewModel;

        // 0x6 covers a new view model or a full rebind. Example: after setViewModel alone the
        // flags are 0x2, so the name is read and set as the label while both 0x4 blocks are
        // skipped. With a null view model the label gets null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (viewModel != null) {
                name = viewModel.getName();
            }
        }
        if ((dirtyFlags & 0x4) != 0) {
            this.headerBinding.setTitle(getRoot().getResources().getString(R.string.delete_ledger));
            TitleResourceBinder.setTitleFromResource(getRoot(), R.string.name_ledger, nameBinding);
            ViewTitleUtils.setTitle(getRoot(), R.string.name_ledger, nameBinding);
            // Passes the previously installed listener as the one being replaced. On the first
            // pass pendingCallback is still null.
            ViewDataBinding.setBindingInverseListener(nameBinding, pendingCallback, siteChangeCallback);
            ViewTextBinder2.setTextFromResource(getRoot(), R.string.site, siteBinding);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.nameBinding.setLabel(name);
        }
        if ((dirtyFlags & 0x4) != 0) {
            // Remembered here so the next full rebind can hand this listener over as the one to
            // replace.
            this.pendingCallback = this.siteChangeCallback;
        }
        executeBindingsOn(nameBinding);
        executeBindingsOn(siteBinding);
        executeBindingsOn(headerBinding);
    }
}
