/*
 * Binds a collapsible order-details row from six inputs: a remark, a status count, an expanded
 * flag, a title, a subtitle and a click listener. Each setter stores its value, sets one dirty bit
 * and requests a rebind. executeBindings then derives the reference text, text colours, icon tint
 * and icon visibility, and writes only to views whose inputs changed. An included order layout
 * sits inside the collapse view as header. It is invalidated, checked and executed together with
 * this binding, so both refresh in one pass.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.DetailsCollapse;

public class CollapsibleOrderDetailsBinding extends DetailsCollapseBinding3 {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public final TextView titleView;
    public final TextView valueView;
    public final ImageView iconView;
    public final TextView referenceView;
    /**
     * Bits: 0x2 remark, 0x4 count, 0x8 expanded, 0x10 subtitle, 0x20 title, 0x40 model, 0x100 full
     * invalidation. Higher bits are set only inside executeBindings, to steer its branches.
     */
    public long dirtyFlags = -1L;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        // The view in slot 5, the collapse view, contains view_details_order. That layout's
        // binding lands in slot 6 of the 7-slot array.
        includedLayouts.setIncludes(5, new String[] { "view_details_order" }, new int[] { 6 }, new int[] { R.layout.view_details_order });
    }

    public CollapsibleOrderDetailsBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, null));
    }

    private CollapsibleOrderDetailsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 1, (DetailsCollapse)bindings[5], (AmountsBinding)bindings[6]);
        this.collapse.setTag((Object)null);
        ((LinearLayout)bindings[0]).setTag((Object)null);
        (this.titleView = (TextView)bindings[1]).setTag((Object)null);
        (this.valueView = (TextView)bindings[2]).setTag((Object)null);
        (this.iconView = (ImageView)bindings[3]).setTag((Object)null);
        (this.referenceView = (TextView)bindings[4]).setTag((Object)null);
        // Linking the header back to this binding routes the header's rebind requests through this
        // one. The header is then executed at the end of this binding's executeBindings.
        final ViewDataBinding header = this.header;
        if (header != null) {
            header.mContainingBinding = this;
        }
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    /**
     * Same pattern as every setter here: store the value, set its dirty bit under the lock, notify
     * property listeners, then request a rebind. Several setters in a row therefore end in one
     * executeBindings that sees all their bits.
     */
    @Override
    public void setModel(final ClickListener viewModel) {
        super.mModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        this.requestRebind();
    }

    @Override
    public void setExpanded(final boolean expanded) {
        super.mExpanded = expanded;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        this.requestRebind();
    }

    @Override
    public void setTitle(final String title) {
        super.mTitle = title;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(51);
        this.requestRebind();
    }

    @Override
    public void setRemark(final String remark) {
        super.mRemark = remark;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(76);
        this.requestRebind();
    }

    @Override
    public void setCount(final int count) {
        super.mCount = count;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(89);
        this.requestRebind();
    }

    @Override
    public void setSubtitle(final String subtitle) {
        super.mSubtitle = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(131);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags together under the lock means a setter that runs during
        // the rest of this method sets a fresh bit and causes another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String remark = super.mRemark;
        final int count = super.mCount;
        final boolean expanded = super.mExpanded;
        final String subtitle = super.mSubtitle;
        final String title = super.mTitle;
        final ClickListener model = super.mModel;
        final long referenceDirty = dirtyFlags & 0x102L;
        String reference;
        int referenceVisibility;
        if (referenceDirty != 0L) {
            final boolean remarkEmpty = TextUtils.isEmpty(remark);
            // The remark is formatted even when it is empty; that case is hidden instead. Example:
            // remark "" gives visibility 8 (GONE), and remark "AB12" gives 0 (VISIBLE).
            reference = String.format(this.referenceView.getResources().getString(R.string.payment_reference), remark);
            if (referenceDirty != 0L) {
                dirtyFlags |= (remarkEmpty ? 4194304L : 2097152L);
            }
            referenceVisibility = remarkEmpty ? 8 : 0;
        } else {
            referenceVisibility = 0;
            reference = null;
        }
        // state -1 uses the orange colours, 0 the danger colours and 1 hides the icon
        final long stateDirty = dirtyFlags & 0x104L;
        boolean pending;
        int iconTint;
        int iconVisibility;
        if (stateDirty != 0L) {
            pending = count == -1;
            final boolean success = count == 1;
            if (stateDirty != 0L) {
                // These extra bits route the colour work. Count -1 sets 0x400, 0x1000 and 0x4000,
                // so the 0x2200 block below is skipped. Any other count sets 0x200 and 0x2000, so
                // that block runs.
                if (pending) {
                    dirtyFlags = dirtyFlags | 0x400L | 0x1000L | 0x4000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x200L | 0x800L | 0x2000L;
                }
            }
            if ((dirtyFlags & 0x104L) != 0L) {
                dirtyFlags |= (success ? 262144L : 131072L);
            }
            final ImageView icon = this.iconView;
            iconTint = pending ? ViewDataBinding.getColorFromResource(icon, R.color.rabo_orange)
                    : ViewDataBinding.getColorFromResource(icon, R.color.danger);
            // Example: count 1 gives visibility 8 (GONE), and every other count gives 0 (VISIBLE).
            // The tint is danger for every count except -1.
            iconVisibility = success ? 8 : 0;
        } else {
            pending = false;
            iconVisibility = 0;
            iconTint = 0;
        }
        int valueColor;
        int titleColor;
        if ((dirtyFlags & 0x2200L) != 0L) {
            // Reached only when the count is not -1. Count 0 gives danger for both value and
            // title; any other count, such as 1 or 2, gives rabo_primary_darkest.
            final boolean failed = count == 0;
            if ((dirtyFlags & 0x200L) != 0L) {
                dirtyFlags |= (failed ? 65536L : 32768L);
            }
            if ((dirtyFlags & 0x2000L) != 0L) {
                dirtyFlags |= (failed ? 1048576L : 524288L);
            }
            if ((dirtyFlags & 0x200L) != 0L) {
                final TextView value = this.valueView;
                valueColor = failed ? ViewDataBinding.getColorFromResource(value, R.color.danger)
                        : ViewDataBinding.getColorFromResource(value, R.color.rabo_primary_darkest);
            } else {
                valueColor = 0;
            }
            titleColor = (dirtyFlags & 0x2000L) != 0L
                    ? failed ? ViewDataBinding.getColorFromResource(this.titleView, R.color.danger)
                    : ViewDataBinding.getColorFromResource(this.titleView, R.color.rabo_primary_darkest) : 0;
        } else {
            titleColor = 0;
            valueColor = 0;
        }
        final long stateChanged = 0x104L & dirtyFlags;
        int titleTextColor;
        int valueTextColor;
        if (stateChanged != 0L) {
            // A pending state overrides the colours chosen above. Trace: count -1 makes both texts
            // orange, count 0 makes both danger, and count 2 makes both rabo_primary_darkest.
            valueTextColor = pending ? ViewDataBinding.getColorFromResource(this.valueView, R.color.rabo_orange) : valueColor;
            titleTextColor = pending ? ViewDataBinding.getColorFromResource(this.titleView, R.color.rabo_orange) : titleColor;
        } else {
            titleTextColor = 0;
            valueTextColor = 0;
        }
        if ((dirtyFlags & 0x108L) != 0L) {
            this.collapse.setExpanded(expanded);
        }
        if ((0x140L & dirtyFlags) != 0L) {
            this.collapse.setListener(model);
        }
        if (stateChanged != 0L) {
            this.titleView.setTextColor(titleTextColor);
            this.valueView.setTextColor(valueTextColor);
            this.iconView.setVisibility(iconVisibility);
            // setImageTintList exists from API level 21. Older devices still get the visibility
            // change but keep the icon's own colour.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.iconView.setImageTintList(ColorStateList.valueOf(iconTint));
            }
        }
        if ((0x120L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((0x110L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.valueView, subtitle);
        }
        if ((dirtyFlags & 0x102L) != 0L) {
            TextViewBindingAdapter.setText(this.referenceView, reference);
            this.referenceView.setVisibility(referenceVisibility);
        }
        // Runs the included header's pending bindings in this same pass, after this binding's own
        // views are set.
        this.header.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x100 is in every mask of executeBindings, so a full invalidation recomputes
            // every view. The header is invalidated as well.
            this.dirtyFlags = 256L;
        }
        this.header.invalidateAll();
        this.requestRebind();
    }

    /**
     * Only observed field 0 with property id 0 counts: it sets bit 0x1 and reports a change. Any
     * other field id or property id returns false.
     */
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean changed = false;
        if (n != 0) {
            return false;
        }
        if (n2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }
}
