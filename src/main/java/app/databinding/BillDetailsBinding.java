/*
 * Binds a bill details screen. It maps the inflated layout's views and three included layouts into
 * the superclass fields, then pushes a click listener and an expanded flag into the collapsible
 * details view. Each setter sets one bit in dirtyFlags under the object lock, reports its property
 * id and requests a rebind. executeBindings takes and clears those bits, applies only the matching
 * updates and then flushes the included bindings. Changes reported by the included bindings arrive
 * through onFieldChange and set the low bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.DetailsCollapse;

public class BillDetailsBinding extends DetailsBinding {
    /**
     * There are twelve slots, the same count passed to mapBindings. Each setIncludes call gives
     * the slot of the enclosing view, the layout name, the slot its binding fills and its layout
     * resource, so rabo_header inside slot 1 lands in slot 5.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(12);
    /**
     * These are views with an id but no binding expression, mapped to slots 7 to 11.
     */
    public static final SparseIntArray VIEW_IDS;

    /**
     * Bits 1, 2 and 4 mark changes in the included bindings, 8 the view model, 16 the expanded
     * flag and 32 a full invalidation.
     */
    public long dirtyFlags;

    static {
        INCLUDES.setIncludes(1, new String[]{"rabo_header"}, new int[]{5}, new int[]{R.layout.rabo_header});
        INCLUDES.setIncludes(2, new String[]{"view_details_preview"}, new int[]{4}, new int[]{R.layout.view_details_preview});
        INCLUDES.setIncludes(3, new String[]{"rabo_button"}, new int[]{6}, new int[]{R.layout.rabo_button});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 7);
        VIEW_IDS.put(R.id.content_order, 8);
        VIEW_IDS.put(R.id.txt_total, 9);
        VIEW_IDS.put(R.id.txt_reference, 10);
        VIEW_IDS.put(R.id.recycler_view, 11);
    }

    public BillDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
    }

    private BillDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout and slots 1 to 3 hold the includes. The 3 is the count of
        // observed local fields, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3, (RaboButtonBinding) bindings[6], (NestedScrollView) bindings[8], (DetailsCollapse) bindings[2], (DetailBinding) bindings[5], (AmountBaseBinding) bindings[4], (RecyclerView) bindings[11], (Toolbar) bindings[7], (TextView) bindings[10], (TextView) bindings[9]);
        // All bits stay set until invalidateAll at the end of the constructor replaces them with
        // 32.
        this.dirtyFlags = -1L;
        if (this.header != null) {
            // Linking the included binding to this one routes its rebind requests through this
            // binding.
            this.header.mContainingBinding = this;
        }
        this.details.setTag(null);
        if (this.listHeader != null) {
            this.listHeader.mContainingBinding = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        ((LinearLayout) bindings[3]).setTag(null);
        if (this.footer != null) {
            this.footer.mContainingBinding = this;
        }
        // Stores this binding on the root view so it can be looked up from the view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(app.base.ClickListener value) {
        this.viewModel = value;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public void setExpanded(boolean value) {
        this.expanded = value;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Bits are read and cleared under the lock, so a setter call made during binding is
            // kept for the next pass.
            this.dirtyFlags = 0;
        }
        app.base.ClickListener viewModel = this.viewModel;
        boolean expanded = this.expanded;
        // Each mask includes bit 32, so a full invalidation refreshes both values. After only
        // setViewModel the flags are 8: 8 & 40 is nonzero, so the listener is set, while 8 & 48 is
        // zero, so the expanded state is skipped.
        long dirtyViewModel = dirtyFlags & (40);
        long dirtyExpanded = dirtyFlags & (48);
        if ((dirtyFlags & (32)) != 0) {
            // The header text comes from a fixed string resource, so it is bound only on a full
            // invalidation.
            ViewTextBinder.bindStringResource(this.mRoot, R.string.mail_bill, this.header);
        }
        if ((dirtyExpanded != 0)) {
            this.details.setExpanded(expanded);
        }
        if ((dirtyViewModel != 0)) {
            this.details.setListener(viewModel);
        }
        footer.executePendingBindings();
        listHeader.executePendingBindings();
        header.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work here or in any of the three included bindings counts.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (listHeader.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed, since bit 32 covers every update. The
            // included bindings are invalidated too.
            this.dirtyFlags = 32;
        }
        footer.invalidateAll();
        listHeader.invalidateAll();
        header.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        switch (localFieldId) {
            case 0:
                // A true result makes the framework request a rebind.
                return onChangeHeader((DetailBinding) object, fieldId);
            case 1:
                return onChangeFooter((AmountBaseBinding) object, fieldId);
            case 2:
                return onChangeListHeader((RaboButtonBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(DetailBinding HeaderBinding, int fieldId) {
        // Only field id 0 sets the header bit. Any other property id returns false and causes no
        // rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFooter(AmountBaseBinding FooterBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeListHeader(RaboButtonBinding ListHeaderBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
        }
        return false;
    }
}
