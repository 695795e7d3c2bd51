/*
 * Binds a list row made of a header include, a logo loaded with Picasso, title and subtitle texts,
 * a badge and a container, from seven bound values. Each setter stores its value, sets one bit in
 * dirtyFlags under the object lock and calls requestRebind(). executeBindings() then takes and
 * clears those bits and updates only the views whose mask matches. invalidateAll() sets the shared
 * full-rebind bit 0x100, so every view block runs, and it also invalidates the included header,
 * whose own bindings run at the end of each pass. Badge clicks go through a PositionClickListener
 * back to onItemClick(), which forwards them to the view model.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.base.ClickListener;
import app.image.ImageViewTransformation;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.listener.PositionClickListener;

import com.mividex.pinbox.mpos.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ArrangeableItemBinding extends ProductSettingItemBinding implements PositionClickListener.Callback  {

    /**
     * Thirteen binding slots: slot 0 is the root LinearLayout, which holds the rabo_header include
     * in slot 6, and slots 7 to 12 are views found by id through VIEW_IDS.
     */
    public static final IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEW_IDS;
    /**
     * Pending-change bits: 0x1 header change, 0x2 mTitle, 0x4 mSubtitle, 0x8 mEnabled, 0x10 mHint,
     * 0x20 mViewModel, 0x40 mLabel, 0x80 mChecked and 0x100 full rebind. They are read and cleared
     * under the object lock.
     */
    public long dirtyFlags;
    /**
     * Built once with this object as its callback and id 1, and attached to the badge on a full
     * rebind.
     */
    public final View.OnClickListener clickListener;
    public final TextView titleText;
    public final TextView subtitleText;

    static {
        INCLUDED_LAYOUTS = new IncludedLayouts(13);
        VIEW_IDS = new SparseIntArray();
        INCLUDED_LAYOUTS.setIncludes(0, new String[] { "rabo_header" }, new int[] { 6 }, new int[] { R.layout.rabo_header });
        ArrangeableItemBinding.VIEW_IDS.put(R.id.main_layout, 7);
        ArrangeableItemBinding.VIEW_IDS.put(R.id.rearrange_icon, 8);
        ArrangeableItemBinding.VIEW_IDS.put(R.id.standard, 9);
        ArrangeableItemBinding.VIEW_IDS.put(R.id.colorHint, 10);
        ArrangeableItemBinding.VIEW_IDS.put(R.id.chevron, 11);
        ArrangeableItemBinding.VIEW_IDS.put(R.id.drag_layout_binding, 12);
    }

    public ArrangeableItemBinding(final DataBindingComponent component, final View view) {
        this(component, view, mapBindings(component, view, 13, ArrangeableItemBinding.INCLUDED_LAYOUTS, ArrangeableItemBinding.VIEW_IDS));
    }

    // Builds the binding from the views mapped once by the public constructor.
    private ArrangeableItemBinding(final DataBindingComponent component, final View view, final Object[] bindings) {
        // One observed field, the header include, which is id 0 in onFieldChange(). Each slot is
        // cast to the type of the superclass parameter it fills.
        super(component, view, 1, (ImageView) bindings[11], (View) bindings[10], (View) bindings[12], (DetailBinding) bindings[6], (View) bindings[5], (ConstraintLayout) bindings[7], (ImageView) bindings[2], (RelativeLayout) bindings[1], (ImageView) bindings[8], (TextView) bindings[9]);
        this.dirtyFlags = -1L;
        // Linking the include to this binding routes the include's change notices and rebind
        // requests through this one.
        if (this.header != null) {
            this.header.mContainingBinding = this;
        }
        // Clears the layout's binding tags from the bound views once mapping has found them.
        this.badge.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.logo.setTag(null);
        this.container.setTag(null);
        // Lets this binding be found again from its root view.
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new PositionClickListener(this, 1);
        // Replaces the -1 set above with only the full-rebind bit and queues the first pass.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear in one locked step: a setter that runs during the pass sets a new
        // bit, and the next pass picks it up rather than losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String title = this.mTitle;
        final String subtitle = this.mSubtitle;
        final boolean enabled = this.mEnabled;
        final String hint = this.mHint;
        final String label = this.mLabel;
        final boolean checked = this.mChecked;
        // Each mask pairs a field bit with 0x100, the full-rebind bit from invalidateAll(); here 0x4 is the
        // subtitle field.
        final long n = dirtyFlags & 0x104L;
        // An empty or null subtitle gives GONE (8), and any other value gives VISIBLE (0).
        // Example: setLabel("") sets 0x4, so n is 0x4, and the subtitle text is cleared and
        // hidden.
        int subtitleVisibility;
        if (n != 0L) {
            final boolean empty = TextUtils.isEmpty(subtitle);
            if (n != 0L) {
                if (empty) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            subtitleVisibility = empty ? 8 : 0;
        } else {
            subtitleVisibility = 0;
        }
        final long n2 = dirtyFlags & 0x108L;
        // The mapping is inverted: enabled true hides the container (8), and enabled false shows
        // it (0).
        int containerVisibility;
        if (n2 != 0L) {
            if (n2 != 0L) {
                dirtyFlags |= enabled ? 1024L : 512L;
            }
            containerVisibility = enabled ? 8 : 0;
        } else {
            containerVisibility = 0;
        }
        final long n3 = dirtyFlags & 0x110L;
        // The header include is shown only when mHint, which setTitle() stores, is non-empty.
        int headerVisibility;
        if (n3 != 0L) {
            final boolean hasHint = !TextUtils.isEmpty(hint);
            if (n3 != 0L) {
                dirtyFlags |= hasHint ? 65536L : 32768L;
            }
            headerVisibility = hasHint ? 0 : 8;
        } else {
            headerVisibility = 0;
        }
        final long n4 = dirtyFlags & 0x180L;
        // When checked, the subtitle uses stone and the title uses rabo_primary_darkest; when
        // unchecked, both use iron. Each color is resolved through the TextView it is applied to.
        int subtitleColor;
        int titleColor;
        if (n4 != 0L) {
            if (n4 != 0L) {
                if (checked) {
                    dirtyFlags |= 0x4000L | 262144L;
                }
                else {
                    dirtyFlags |= 0x2000L | 131072L;
                }
            }
            final TextView subtitleText = this.subtitleText;
            subtitleColor = checked ? ViewDataBinding.getColorFromResource(subtitleText, R.color.stone)
                    : ViewDataBinding.getColorFromResource(subtitleText, R.color.iron);
            titleColor = checked ? ViewDataBinding.getColorFromResource(this.titleText, R.color.rabo_primary_darkest)
                    : ViewDataBinding.getColorFromResource(this.titleText, R.color.iron);
        } else {
            titleColor = 0;
            subtitleColor = 0;
        }
        if ((dirtyFlags & 0x110L) != 0x0L) {
            this.header.setSiteName(hint);
            this.header.getRoot().setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0x100L) != 0x0L) {
            // The listener object never changes, so it is attached only on the full-rebind bit.
            this.badge.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x180L) != 0x0L) {
            this.titleText.setTextColor(titleColor);
            this.subtitleText.setTextColor(subtitleColor);
        }
        if ((dirtyFlags & 0x140L) != 0x0L) {
            // mLabel, which setHint() stores, becomes the title text.
            TextViewBindingAdapter.setText(this.titleText, label);
        }
        if ((dirtyFlags & 0x104L) != 0x0L) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            this.subtitleText.setVisibility(subtitleVisibility);
        }
        // mTitle, which setSubtitle() stores, is the image source for the logo; when it is null or
        // empty, the logo bitmap is cleared instead.
        if ((dirtyFlags & 0x102L) != 0x0L) {
            final ImageView logo = this.logo;
            if (title != null && title.length() != 0) {
                // Loads the image named by title into the logo, with a placeholder
                final RequestCreator request = Picasso.get().load(title);
                request.placeholder(R.drawable.placeholder_favorite);
                request.fit();
                request.centerCrop();
                request.transform(new ImageViewTransformation(logo));
                // Passes no callback, so load success or failure is not reported back here.
                request.into(logo, null);
            } else {
                logo.setImageBitmap(null);
            }
        }
        if ((dirtyFlags & 0x108L) != 0x0L) {
            this.container.setVisibility(containerVisibility);
        }
        // Runs the include's pending bindings on every pass, even when none of this binding's own
        // bits were set.
        executeBindingsOn(this.header);
    }

    @Override
    public boolean hasPendingBindings() {
        // The row counts as pending if either its own bits or the header include have work left.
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
            // Only 0x100, which each mask in executeBindings() includes, so every view updates.
            this.dirtyFlags = 256L;
        }
        // Also invalidates the header, so a full rebind of the row redraws the include as well.
        this.header.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setViewModel(final ClickListener viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 is in no mask in executeBindings(); the new viewModel is used only when onItemClick runs.
            dirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(8);
        this.requestRebind();
    }

    @Override
    public void setTitle(final String hint) {
        this.mHint = hint;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(25);
        this.requestRebind();
    }

    @Override
    public void setEnabled(final boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(29);
        this.requestRebind();
    }

    @Override
    public void setSubtitle(final String title) {
        this.mTitle = title;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(36);
        this.requestRebind();
    }

    @Override
    public void setLabel(final String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(92);
        this.requestRebind();
    }

    @Override
    public void setHint(final String label) {
        this.mLabel = label;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(100);
        this.requestRebind();
    }

    @Override
    public void setChecked(final boolean checked) {
        this.mChecked = checked;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(139);
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Only local field id 0, the header, is observed, and every other id returns false. A true
        // result makes the base class schedule a rebind.
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onHeaderChange((DetailBinding) o, n2);
            }
        }
    }

    private boolean onHeaderChange(final DetailBinding t, final int n) {
        // Only a change reported with id 0, the id for all properties, marks the row.
        if (n == 0) {
            synchronized (this) {
                // Bit 0x1 marks a header change; executeBindings() reads no bindings for it.
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(final int n, final View view) {
        // Runs when the badge's click listener calls back; if no view model has been set, the
        // click is ignored.
        final ClickListener viewModel = this.mViewModel;
        boolean b2;
        if (viewModel != null) {
            b2 = true;
        }
        else {
            b2 = false;
        }
        if (b2) {
            viewModel.onClick();
        }
    }

}
