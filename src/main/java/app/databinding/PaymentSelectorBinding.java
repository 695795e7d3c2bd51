/*
 * Binds a payment screen whose root LinearLayout includes the rabo_button_text layout and also
 * holds a reference view, a spacer and a payment selector. Its only binding work is to set the
 * included label binding's text to the preview_bill string on a full rebind, then flush that
 * child. invalidateAll and hasPendingBindings also reach the child, so parent and child stay in
 * step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.payment_selector.PaymentSelector;
import com.mividex.pinbox.mpos.ui.payment.views.ReferenceView;

public class PaymentSelectorBinding extends PaymentBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Five slots; the root at slot 0 hosts the rabo_button_text include, whose binding lands
        // in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"rabo_button_text"},
                new int[] {1}, new int[] {R.layout.rabo_button_text});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reference, 2);
        sViewsWithIds.put(com.karumi.dexter.R.id.spacer, 3);
        sViewsWithIds.put(R.id.payment_selector, 4);
    }

    /**
     * Bits: 1 included label binding changed, 2 full rebind.
     */
    public long dirty;

    public PaymentSelectorBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private PaymentSelectorBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 1,
                (LabelBinding2) bindings[1],
                (LinearLayout) bindings[0],
                (PaymentSelector) bindings[4],
                (ReferenceView) bindings[2],
                (Space) bindings[3]);
        dirty = -1L;
        // Registers the included binding as a child, so its rebind requests are routed through
        // this binding.
        setContainedBinding(labelBinding);
        container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = dirty;
            dirty = 0;
        }
        // The string resource does not vary, so it is read and applied only on a full rebind.
        if ((dirtyFlags & 2) != 0) {
            labelBinding.setLabel(getRoot().getResources().getString(R.string.preview_bill));
        }
        // Runs on every pass, so the new label and any pending child change are drawn together.
        labelBinding.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirty != 0) {
                return true;
            }
        }
        // The child's pending state counts as this binding's too.
        if (labelBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = 2;
        }
        // Invalidates the child as well, so a full rebind redraws the label.
        labelBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int mode) {
        switch (localFieldId) {
            case 0 :
                return onChangeLabelBinding((LabelBinding) object, mode);
        }
        return false;
    }

    private boolean onChangeLabelBinding(LabelBinding LabelBinding,
                                         int mode) {
        // Only a value of 0 counts; it records bit 1, and returning true lets the framework
        // schedule a rebind.
        if (mode == 0) {
            synchronized (this) {
                dirty |= 1;
            }
            return true;
        }
        return false;
    }
}
