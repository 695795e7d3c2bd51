/*
 * Binds a collapsible details block: a DetailsCollapse control, four text views and an included
 * summary header. Setters record the label, value, expanded state and click model; each marks one
 * dirty bit and requests a rebind. executeBindings snapshots and clears the bits and updates only
 * the views whose bits are set. It then lets the header run its own pending bindings.
 * invalidateAll and hasPendingBindings also reach into the header, so this binding and its header
 * refresh together.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.DetailsCollapse;

public class DetailsCollapseBinding7 extends DetailsCollapseBinding6 {
    
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    
    static {
        // Seven binding slots. The view at index 5 includes view_details_revenue, whose binding
        // lands in slot 6 and is passed to the parent as a SummaryBinding3.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(5, 
            new String[] {"view_details_revenue"},
            new int[] {6},
            new int[] {R.layout.view_details_revenue});
    }
    
    public long dirtyFlags = -1L;
    public final TextView titleText;
    public final TextView amountText;
    public final TextView dateText;
    public final TextView statusText;
    
    public DetailsCollapseBinding7(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, null));
    }

    private DetailsCollapseBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (DetailsCollapse) bindings[5], (SummaryBinding3) bindings[6]);
        this.collapse.setTag(null);
        ((LinearLayout) bindings[0] ).setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.amountText = (TextView) bindings[2];
        this.amountText.setTag(null);
        this.dateText = (TextView) bindings[3];
        this.dateText.setTag(null);
        this.statusText = (TextView) bindings[4];
        this.statusText.setTag(null);
        setContainedBinding(this.header);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts too, so flushing this binding also flushes
        // the header.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x80L;
        }
        // Invalidates the header in the same call, so both are rebuilt on the next pass.
        header.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {  
        // variable ids are the ones the setters report to notifyPropertyChanged
        switch(variableId) {
            case 8 : {
                setModel((ClickListener) variable);
                return true;
            }
            case 15 : {
                // The Boolean is unboxed for setExpanded, so passing null here throws
                // NullPointerException.
                setExpanded((java.lang.Boolean) variable);
                return true;
            }
            case 52 : {
                setLabel((java.lang.String) variable);
                return true;
            }
            case 132 : {
                setValue((java.lang.String) variable);
                return true;
            }
        }
        return false;
    }
    @Override
    public void setModel(ClickListener model) {
        this.mModel = model;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }
    @Override
    public void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }
    @Override
    public void setLabel(String label) {
        this.mLabel = label;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        requestRebind();
    }
    @Override
    public void setValue(String value) {
        this.mValue = value;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(132);
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the header, as in the flag mapping below.
                return onChangeHeader((SummaryBinding3) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(SummaryBinding3 Header, int fieldId) {
        switch (fieldId) {
            // Any header field change sets bit 0x1 and returns true, which makes the base class
            // schedule a rebind. executeBindings tests no 0x1 bit; the header's own
            // executePendingBindings applies the change.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String label = null;
        boolean expanded = false;
        ClickListener model = null;
        java.lang.String value = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        label = this.mLabel;
        expanded = this.mExpanded;
        model = this.mModel;
        value = this.mValue;

        // Each mask pairs one property bit with 0x80, so a full rebind writes every view. Example:
        // setLabel sets only 0x2, and of the masks only 0x82 matches it, so only titleText is
        // rewritten.
        if ((dirtyFlags & 0x84L) != 0) {
            this.collapse.setExpanded(expanded);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.collapse.setListener(model);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, label);
        }
        // No setter sets 0x8 or 0x40, so amountText and statusText are cleared to null only on a
        // full rebind.
        if ((dirtyFlags & 0x88L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, null);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, value);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, null);
        }
        // Runs on every pass, after this binding's own views, so pending header changes land in
        // the same pass.
        this.header.executePendingBindings();
    }
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): label
        flag 2 (0x4L): expanded
        flag 3 (0x8L): null
        flag 4 (0x10L): model
        flag 5 (0x20L): value
        flag 6 (0x40L): null
        flag 7 (0x80L): null
    flag mapping end*/
}
