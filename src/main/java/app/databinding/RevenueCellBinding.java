/*
 * Binds a revenue list cell from twelve setter-fed values, an included header binding and a click
 * callback. Each setter stores its value, sets its own dirty bit, notifies observers and requests
 * a rebind. executeBindings then takes a snapshot of the flags and values. It works out colours,
 * drawables, sizes and visibilities only for the dirty inputs and writes them to the views. Bit
 * 0x1000 from invalidateAll forces every block. Clicks on the amount row go through a
 * PositionClickListener back into onItemClick, which passes them on to the bound item.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;
import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.ui.listener.PositionClickListener;
import app.base.ClickListener;

public class RevenueCellBinding extends RevenueItemBinding implements PositionClickListener.Callback {
    /**
     * Fifteen slots: the layout in slot 1 includes the header layout, whose binding lands in slot
     * 14. No id table is passed when the views are collected.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            new androidx.databinding.ViewDataBinding.IncludedLayouts(15);

    /**
     * One bit per input: count 0x1, visible 0x2, selected 0x4, subtitle 0x8, date 0x10, enabled
     * 0x20, label 0x40, item 0x80, amount 0x100, title 0x200, description 0x400, currency 0x800.
     * Bit 0x1000 means rebind everything and is part of every mask that executeBindings tests.
     */
    public long dirtyFlags = -1;
    public final DetailBinding headerInclude;
    public final ImageView iconImage;
    public final TextView dateText;
    public final TextView secondText;
    public final ImageView arrowImage;
    public final TextView amountText;
    public final Space spacer;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View.OnClickListener clickListener;

    static {
        sIncludes.setIncludes(1, new String[]{"rabo_header"}, new int[]{14}, new int[]{R.layout.rabo_header});
    }

    public RevenueCellBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, null));
    }

    private RevenueCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes slots 1, 6 and 2 as its three LinearLayouts and slots 8 and 7 as
        // its two TextViews, in that parameter order.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[6]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
        );
        // Each collected view has its tag cleared once it is held in a field; root instead gets
        // this binding as its tag further down.
        this.rootLayout.setTag(null);
        this.titleRow.setTag(null);
        this.amountRow.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.headerInclude = (DetailBinding) bindings[14];
        if (this.headerInclude != null) {
            setContainedBinding(this.headerInclude);
        }
        this.iconImage = (ImageView) bindings[10];
        this.iconImage.setTag(null);
        this.dateText = (TextView) bindings[11];
        this.dateText.setTag(null);
        // The inherited strikePrice now points at the same view as dateText, so writes through
        // either field reach one TextView.
        this.strikePrice = this.dateText;
        this.secondText = (TextView) bindings[12];
        this.secondText.setTag(null);
        this.arrowImage = (ImageView) bindings[13];
        this.arrowImage.setTag(null);
        this.amountText = (TextView) bindings[3];
        this.amountText.setTag(null);
        this.spacer = (Space) bindings[4];
        this.spacer.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[9];
        this.subtitleText.setTag(null);
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Source id 1 comes back in _internalCallbackOnClick. The listener is set on amountRow
        // only when an item is bound.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Every setter follows this pattern: store the value, set its bit under the lock, notify its
     * property id, then request a rebind. Bits from several setters called in a row add up until
     * the next executeBindings clears them.
     */
    @Override
    public void setCount(Integer count) {
        this.mCount = count;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        requestRebind();
    }
    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public void setDate(String date) {
        this.mDate = date;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(92);
        requestRebind();
    }

    @Override
    public void setSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        requestRebind();
    }

    @Override
    public void setAmount(String amount) {
        this.mAmount = amount;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(96);
        requestRebind();
    }
    @Override
    public void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        requestRebind();
    }
    @Override
    public void setItem(ClickListener item) {
        this.mItem = item;
        synchronized(this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        requestRebind();
    }
    @Override
    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(40);
        requestRebind();
    }
    @Override
    public void setDescription(String description) {
        this.mDescription = description;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(131);
        requestRebind();
    }
    @Override
    public void setCurrency(String currency) {
        this.mCurrency = currency;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(100);
        requestRebind();
    }
    @Override
    public void setVisible(boolean visible) {
        this.mVisible = visible;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        requestRebind();
    }
    @Override
    public void setLabel(String label) {
        this.mLabel = label;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(65);
        requestRebind();
    }
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        ClickListener item = mItem;
        if (item != null) {
            item.onClick();
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, then all twelve values are read once. A
        // setter that runs during the pass marks a new bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer count = this.mCount;
        boolean visible = this.mVisible;
        boolean isSelected = this.mIsSelected;
        String subtitle = this.mSubtitle;
        String date = this.mDate;
        boolean enabled = this.mEnabled;
        String label = this.mLabel;
        ClickListener item = this.mItem;
        String amount = this.mAmount;
        String title = this.mTitle;
        String description = this.mDescription;
        String currency = this.mCurrency;
        // In each block the mask is the input's own bit plus 0x1000. Bits ORed into the local copy
        // inside these blocks never fall inside a later mask that writes to views, so they do not
        // change which views are written.
        long countFlags = dirtyFlags & 0x1001L;
        Drawable iconDrawable = null;
        // 8 is View.GONE and 0 is View.VISIBLE in the visibility values below.
        int gone = 8;
        String statusText;
        int statusVisibility;
        int statusColor;
        if (countFlags != 0L) {
            // Status text and colour follow the payment result: 0 failed, -1 unknown.
            Context context = getRoot().getContext();
            Intrinsics.checkNotNullParameter(context, "context");
            // Colour: count 0 gives danger and -1 gives orange. Null or any other value, 1
            // included, gives the darkest primary colour.
            if (count == null || count.intValue() != 0) {
                if (count != null && count.intValue() == -1) {
                    statusColor = ContextCompat.getColor(context, R.color.rabo_orange);
                } else {
                    statusColor = ContextCompat.getColor(context, R.color.rabo_primary_darkest);
                }
            } else {
                statusColor = ContextCompat.getColor(context, R.color.danger);
            }
            Context statusContext = getRoot().getContext();
            // Text: 0 gives the failed string, -1 the unknown string, and 1, null or any other
            // value an empty string. Example: count 1 gives empty text, so visibility below is 8
            // and secondText is hidden, while dateText still takes the darkest primary colour.
            if (statusContext != null && (count == null || count.intValue() != 1)) {
                if (count != null && count.intValue() == 0) {
                    statusText = statusContext.getString(R.string.payment_status_failed);
                    Intrinsics.checkNotNullExpressionValue(statusText, "it.getString(R.string.payment_status_failed)");
                } else if (count != null && count.intValue() == -1) {
                    statusText = statusContext.getString(R.string.payment_status_unknown);
                    Intrinsics.checkNotNullExpressionValue(statusText, "it.getString(R.string.payment_status_unknown)");
                } else {
                    statusText = "";
                }
            } else {
                statusText = "";
            }
            boolean empty = TextUtils.isEmpty(statusText);
            if (countFlags != 0L) {
                dirtyFlags |= empty ? 1048576L : 524288L;
            }
            statusVisibility = empty ? 8 : 0;
        } else {
            statusText = null;
            statusColor = 0;
            statusVisibility = 0;
        }
        long visibleFlags = dirtyFlags & 0x1002L;
        if (visibleFlags != 0L) {
            if (visibleFlags != 0L) {
                if (visible) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            // The drawable is chosen from visible before the icon block below may overwrite that
            // local. So enabled only affects whether the icon shows, not which image it shows.
            iconDrawable = AppCompatResources.getDrawable(iconImage.getContext(),
                    visible ? R.drawable.ic_split : R.drawable.ic_app2app);
        }
        long selectedFlags = dirtyFlags & 0x1004L;
        int amountColor;
        if (selectedFlags != 0L) {
            if (selectedFlags != 0L) {
                dirtyFlags |= isSelected ? 16777216L : 8388608L;
            }
            TextView colorView;
            int colorId;
            // Selected amounts use the secondary colour and the rest use the ore colour, both
            // resolved against amountText.
            if (isSelected) {
                colorView = amountText;
                colorId = R.color.rabo_secondary;
            } else {
                colorView = amountText;
                colorId = R.color.ore;
            }
            amountColor = getColorFromResource(colorView, colorId);
        } else {
            amountColor = 0;
        }
        long subtitleFlags = dirtyFlags & 0x1008L;
        int headerRowVisibility;
        if (subtitleFlags != 0L) {
            // An empty or null subtitle hides rootLayout, yet the same subtitle is still passed to
            // the header as its site name.
            boolean empty = TextUtils.isEmpty(subtitle);
            if (subtitleFlags != 0L) {
                dirtyFlags |= empty ? 1073741824L : 536870912L;
            }
            if (empty) {
                headerRowVisibility = 8;
            } else {
                headerRowVisibility = 0;
            }
        } else {
            headerRowVisibility = 0;
        }
        long dateFlags = dirtyFlags & 0x1010L;
        int dateVisibility;
        float titleTextSize;
        if (dateFlags != 0L) {
            // An empty date hides subtitleText and switches titleText to the large revenue cell
            // size; otherwise the normal size is used.
            boolean empty = TextUtils.isEmpty(date);
            if (dateFlags != 0L) {
                long sizeFlags;
                long visibilityFlag;
                if (empty) {
                    sizeFlags = dirtyFlags | 0x10000L;
                    visibilityFlag = 4294967296L;
                } else {
                    sizeFlags = dirtyFlags | 0x8000L;
                    visibilityFlag = 2147483648L;
                }
                dirtyFlags = sizeFlags | visibilityFlag;
            }
            // getDimension returns pixels, which matches unit 0, TypedValue.COMPLEX_UNIT_PX, used
            // by setTextSize below.
            titleTextSize = titleText.getResources()
                    .getDimension(empty ? R.dimen.textsize_revenue_cell_large
                    : R.dimen.textsize_revenue_cell);
            dateVisibility = empty ? 8 : 0;
        } else {
            titleTextSize = 0.0F;
            dateVisibility = 0;
        }
        long enabledFlags = dirtyFlags & 0x1022L;
        if (enabledFlags != 0L && enabledFlags != 0L) {
            if (enabled) {
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x20000L;
            }
        }
        long itemFlags = dirtyFlags & 0x1080L;
        int arrowVisibility;
        boolean clickable;
        if (itemFlags != 0L) {
            // Without an item the row is made not clickable and the arrow is hidden.
            clickable = item != null;
            boolean noItem = item == null;
            if (itemFlags != 0L) {
                dirtyFlags |= noItem ? 16384L : 8192L;
            }
            arrowVisibility = noItem ? 8 : 0;
        } else {
            clickable = false;
            arrowVisibility = 0;
        }
        long amountFlags = dirtyFlags & 0x1100L;
        int amountVisibility;
        if (amountFlags != 0L) {
            // An empty amount hides both amountText and the spacer next to it.
            boolean empty = TextUtils.isEmpty(amount);
            if (amountFlags != 0L) {
                dirtyFlags |= empty ? 4194304L : 2097152L;
            }
            amountVisibility = empty ? 8 : 0;
        } else {
            amountVisibility = 0;
        }
        long titleFlags = dirtyFlags & 0x1200L;
        int descriptionRowVisibility;
        if (titleFlags != 0L) {
            // An empty title hides titleRow, while titleView still receives the title.
            boolean empty = TextUtils.isEmpty(title);
            if (titleFlags != 0L) {
                dirtyFlags |= empty ? 17179869184L : 8589934592L;
            }
            descriptionRowVisibility = empty ? 8 : 0;
        } else {
            descriptionRowVisibility = 0;
        }
        if ((dirtyFlags & 0x20000L) != 0L && (dirtyFlags & 0x1002L) != 0L) {
            if (visible) {
                dirtyFlags |= 0x10000000L;
            } else {
                dirtyFlags |= 0x8000000L;
            }
        }
        // Example: enabled true and visible false turns the local visible to true, so the icon
        // shows with 0 but keeps the ic_app2app image chosen earlier. If both are false, the
        // result is 8.
        long iconFlags = dirtyFlags & 0x1022L;
        int iconVisibility;
        if (iconFlags != 0L) {
            // the icon shows when the cell is enabled or visible
            if (enabled) {
                visible = true;
            }
            if (iconFlags != 0L) {
                dirtyFlags |= visible ? 67108864L : 33554432L;
            }
            iconVisibility = visible ? 0 : gone;
        } else {
            iconVisibility = 0;
        }
        if ((dirtyFlags & 0x1008L) != 0L) {
            this.rootLayout.setVisibility(headerRowVisibility);
            this.headerInclude.setSiteName(subtitle);
        }
        if ((dirtyFlags & 0x1200L) != 0L) {
            this.titleRow.setVisibility(descriptionRowVisibility);
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x1080L) != 0L) {
            View row = this.amountRow;
            // setClickable must come after setOnClickListener, because setting a listener makes
            // the view clickable. In the other order, a row with no item would stay clickable.
            row.setOnClickListener(clickListener);
            row.setClickable(clickable);
            this.arrowImage.setVisibility(arrowVisibility);
        }
        if ((dirtyFlags & 0x1002L) != 0L) {
            this.iconImage.setImageDrawable(iconDrawable);
        }
        if ((dirtyFlags & 0x1022L) != 0L) {
            this.iconImage.setVisibility(iconVisibility);
        }
        if ((dirtyFlags & 0x1001L) != 0L) {
            // dateText shares the status colour, but its text comes from description further down.
            dateText.setTextColor(statusColor);
            secondText.setTextColor(statusColor);
            TextViewBindingAdapter.setText(secondText, statusText);
            secondText.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x1400L) != 0L) {
            // dateText receives the description, not the date; the date goes to subtitleText.
            TextViewBindingAdapter.setText(this.dateText, description);
        }
        if ((dirtyFlags & 0x1004L) != 0L) {
            this.amountText.setTextColor(amountColor);
        }
        if ((dirtyFlags & 0x1100L) != 0L) {
            TextViewBindingAdapter.setText(this.amountText, amount);
            this.amountText.setVisibility(amountVisibility);
            this.spacer.setVisibility(amountVisibility);
        }
        if ((dirtyFlags & 0x1010L) != 0L) {
            this.titleText.setTextSize(0, titleTextSize);
            TextViewBindingAdapter.setText(this.subtitleText, date);
            this.subtitleText.setVisibility(dateVisibility);
        }
        if ((dirtyFlags & 0x1800L) != 0L) {
            // titleText shows the currency value, while its size comes from the date block above.
            TextViewBindingAdapter.setText(this.titleText, currency);
        }
        if ((dirtyFlags & 0x1040L) != 0L) {
            TextViewBindingAdapter.setText(this.dateView, label);
        }
        // The header binding is flushed on every pass, so a new site name from the subtitle block
        // takes effect at once.
        this.headerInclude.executePendingBindings();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1000 alone selects every block, since each tested mask contains it; the header is
            // invalidated as well.
            dirtyFlags = 0x1000L;
        }
        headerInclude.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending header work counts as pending here, because executeBindings always flushes it.
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
