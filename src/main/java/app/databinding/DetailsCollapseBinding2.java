/*
 * Binds a collapsible details layout: four text views, a DetailsCollapse view and an included
 * summary binding. Each setter stores its value, sets one dirty bit under the lock, notifies the
 * property id and requests a rebind. executeBindings() snapshots and clears the bits, writes only
 * the views whose mask contains a set bit, and then runs the summary binding. Bit 0x80 is set by
 * invalidateAll() and is part of every mask, so a full invalidation rewrites every view. The
 * summary binding is invalidated, and checked for pending work, together with this one.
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

public class DetailsCollapseBinding2 extends DetailsCollapseBinding {

    /**
     * Seven slots; the view at slot 5 hosts the view_details_ledger include, whose binding is
     * placed in slot 6.
     */
    public static final IncludedLayouts includes;
    /**
     * Bits: 0x1 summary change, 0x2 title, 0x4 expanded, 0x8 subtitle, 0x10 details, 0x20 price,
     * 0x40 note, 0x80 full invalidation; the constructor's invalidateAll() replaces the initial
     * -1.
     */
    public long dirtyFlags = -1;
    public final TextView firstText;
    public final TextView fourthText;
    public final TextView secondText;
    public final TextView thirdText;

    static {
        includes = new IncludedLayouts(7);
        includes.setIncludes(5, new String[]{"view_details_ledger"}, new int[]{6}, new int[]{R.layout.view_details_ledger});
    }

    public DetailsCollapseBinding2(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, includes, null));
    }

    private DetailsCollapseBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // One local field is declared, used as id 0 in onFieldChange(); slot 5 is the collapse
        // view and slot 6 the summary binding.
        super(component, root, 1, (DetailsCollapse) bindings[5], (ListItemBinding) bindings[6]);
        this.collapse.setTag(null);
        ViewDataBinding summaryBinding = this.summary;
        if (summaryBinding != null) {
            // The summary binding now defers its rebind requests to this binding.
            summaryBinding.mContainingBinding = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        this.firstText = (TextView) bindings[1];
        this.firstText.setTag(null);
        this.secondText = (TextView) bindings[2];
        this.secondText.setTag(null);
        this.thirdText = (TextView) bindings[3];
        this.thirdText.setTag(null);
        this.fourthText = (TextView) bindings[4];
        this.fourthText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setDetails(ClickListener item) {
        this.mDetails = item;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void setExpanded(boolean item) {
        this.mExpanded = item;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public void setTitle(String item) {
        this.mTitle = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        requestRebind();
    }

    @Override
    public void setSubtitle(String item) {
        this.mSubtitle = item;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(53);
        requestRebind();
    }

    @Override
    public void setPrice(String item) {
        this.mPrice = item;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(132);
        requestRebind();
    }

    @Override
    public void setNote(String item) {
        this.mNote = item;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(133);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlag_l;
        String item2 = null;
        synchronized (this) {
            dirtyFlag_l = dirtyFlags;
            this.dirtyFlags = 0;
        }
        String item = this.mTitle;
        boolean expanded = this.mExpanded;
        String str = this.mSubtitle;
        ClickListener item1 = this.mDetails;
        String str2 = this.mPrice;
        String item3 = this.mNote;
        // Trace: after setPrice() alone the snapshot is 0x20, so only the 0xa0 mask matches and
        // only thirdText is rewritten.
        if ((0x82L & dirtyFlag_l) != 0) {
            item2 = item;
        }
        // When the bit is clear the value stays null, but it is also not written.
        String str4 = (0x88L & dirtyFlag_l) != 0 ? str : null;
        boolean flag_details = (0x90L & dirtyFlag_l) != 0;
        boolean flag_price = (0xa0L & dirtyFlag_l) != 0;
        boolean flag_note = (0xc0L & dirtyFlag_l) != 0;
        if ((0x84L & dirtyFlag_l) != 0) {
            // The collapse view receives both the expanded state and the click listener from this
            // binding.
            collapse.setExpanded(expanded);
        }
        if (flag_details) {
            collapse.setListener(item1);
        }
        if ((0x82L & dirtyFlag_l) != 0) {
            TextViewBindingAdapter.setText(this.firstText, item2);
        }
        if ((0x88L & dirtyFlag_l) != 0) {
            TextViewBindingAdapter.setText(this.secondText, str4);
        }
        if (flag_price) {
            TextViewBindingAdapter.setText(this.thirdText, str2);
        }
        if (flag_note) {
            TextViewBindingAdapter.setText(this.fourthText, item3);
        }
        // Runs the summary binding after this binding's own views, on every pass.
        executeBindingsOn(summary);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The summary's pending work counts too, so this binding reports pending if either one has
        // work.
        if (summary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits, including the initial -1, with the full-invalidation bit that
            // every mask contains.
            dirtyFlags = 0x80L;
        }
        // The summary is invalidated too, so its views are also rewritten on the next pass.
        summary.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object item, int fieldId) {
        boolean flag = false;
        // only the included summary binding (local field 0) is observed
        if (localFieldId != 0) {
            return false;
        }
        ListItemBinding summaryItem = (ListItemBinding) item;
        // Field id 0 sets bit 0x1, which no mask in executeBindings() reads; returning true asks
        // for a rebind, and that rebind still runs the summary binding.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                flag = true;
            }
        }
        return flag;
    }
}
