/*
 * Concrete binding for a list screen with a toolbar, a ledger option item, a recycler view and an
 * included header. Its only bound value is a fixed string resource, which a full invalidate pushes
 * into the header. Each pass flushes the included header binding after its own work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.RaboMenuItem;

import ledger.LedgerManageViewModel;

public class LedgersBinding extends MenuListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the outer root, 1 is the inner linear layout that hosts the header
        // include in slot 2, and 3 to 5 are the toolbar, option item and recycler view found by
        // id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
            new String[]{"rabo_header"},
            new int[]{2},
            new int[]{R.layout.rabo_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.optn_use_ledger, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    /**
     * Only bit 0x2 is set and tested here, by invalidateAll and executeBindings.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    // views
    public final DetailBinding mboundView2;

    public LedgersBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LedgersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (RaboMenuItem) bindings[4]
            , (RecyclerView) bindings[5]
            , (Toolbar) bindings[3]
            );
        // These views' tags only served mapBindings in locating them, so they are cleared once
        // mapping is done.
        this.linearRoot.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView2 = (DetailBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        // Lets DataBindingUtil.getBinding return this binding for the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included header's pending work counts too, because executeBindings runs it.
        if (this.mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        this.mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public void setMenu(@Nullable LedgerManageViewModel Menu) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The header text is set only on a full pass (0x2); later passes just flush the header
        // binding.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewTextBinder2.setTextFromResource(getRoot(), R.string.ledgers, this.mboundView2);
        }
        executeBindingsOn(this.mboundView2);
    }
}
