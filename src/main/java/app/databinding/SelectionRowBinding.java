/*
 * Binds a three-way selector row inside a FrameLayout. count picks which of three labels is drawn
 * as selected, and highlighted picks the drawables for the frame foreground and the divider. Each
 * setter ORs its own bit and requests a rebind, and invalidateAll sets bit 0x4. In
 * executeBindings, mask 0x5 gates the highlight work and mask 0x6 gates the colour work, so a full
 * invalidation redoes both. Nothing is watched, so onFieldChange never marks a change.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;
import androidx.appcompat.content.res.AppCompatResources;

public class SelectionRowBinding extends TextPairBinding  {

    /**
     * The LinearLayout in slot 1; it receives the divider drawable picked from the highlight
     * state.
     */
    public final LinearLayout mboundView3;
    /**
     * Bit 0x1 is highlighted, 0x2 is count and 0x4 is a full invalidation; the higher bits are set
     * only in the local copy during a pass.
     */
    public long mDirtyFlags = -1L;


    public SelectionRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private SelectionRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No included layouts and no id lookups: all five slots come from the bound views
        // themselves, passed up in order 3, 4, 2, 0.
        super(bindingComponent, root, 0,
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (FrameLayout) bindings[0]
        );
        this.thirdLabel.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.frameLayout.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[1];
        this.mboundView3.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public void setCount(int count) {
        this.count = count;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(79);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean highlighted = this.highlighted;
        int count = this.count;
        // Set when either highlighted changed (0x1) or everything was invalidated (0x4).
        long highlightedDirty = dirtyFlags & 0x5L;
        Drawable frameForeground = null;
        Drawable divider;
        if (highlightedDirty != 0L) {
            // Marks which branch of the condition was taken
            if (highlightedDirty != 0L) {
                if (highlighted) {
                    dirtyFlags = dirtyFlags | 0x100L | 0x4000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80L | 0x2000L;
                }
            }
            frameForeground = AppCompatResources.getDrawable(this.frameLayout.getContext(), highlighted ? R.drawable.rounded_corners_4dp_blue : R.drawable.button_rounded_4dp_outline_vat);
            if (highlighted) {
                divider = AppCompatResources.getDrawable(this.mboundView3.getContext(), R.drawable.divider_selection);
            } else {
                divider = AppCompatResources.getDrawable(this.mboundView3.getContext(), R.drawable.divider_selection_vat);
            }
        } else {
            // The null drawables stay unused, because they are applied only under the same 0x5
            // test.
            divider = null;
        }
        // The highlight step may add branch bits, but none fall in 0x6, so this equals the count
        // and invalidation bits alone.
        long countDirty = dirtyFlags & 0x6L;
        int firstBackground;
        int thirdTextColor;
        int secondTint;
        int thirdTint;
        int secondTextColor;
        int firstTextColor;
        if (countDirty != 0L) {
            // count 1 selects the first label, 2 the second and 0 the third; any other value, such
            // as 3 or -1, leaves all three unselected.
            boolean firstSelected = (count == 1);
            boolean secondSelected = (count == 2);
            boolean thirdSelected = (count == 0);
            if (countDirty != 0L) {
                if (firstSelected) {
                    dirtyFlags = dirtyFlags | 0x400L | 0x10000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x200L | 0x8000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                if (secondSelected) {
                    dirtyFlags = dirtyFlags | 0x10L | 0x1000L;
                } else {
                    dirtyFlags = dirtyFlags | 8L | 0x800L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0L) {
                if (thirdSelected) {
                    dirtyFlags = dirtyFlags | 0x40L | 0x40000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20L | 0x20000L;
                }
            }
            // A selected label swaps the two colours: blue fill with ceramic text. An unselected
            // one gets ceramic fill with blue text. For example, count 2 gives the second label a
            // blue tint and ceramic text, while the first and third get blue text on ceramic.
            firstBackground = firstSelected ? ViewDataBinding.getColorFromResource(this.firstLabel, R.color.rabo_blue) : ViewDataBinding.getColorFromResource(this.firstLabel, R.color.ceramic);
            firstTextColor = firstSelected ? ViewDataBinding.getColorFromResource(this.firstLabel, R.color.ceramic) : ViewDataBinding.getColorFromResource(this.firstLabel, R.color.rabo_blue);
            secondTint = secondSelected ? ViewDataBinding.getColorFromResource(this.secondLabel, R.color.rabo_blue) : ViewDataBinding.getColorFromResource(this.secondLabel, R.color.ceramic);
            secondTextColor = secondSelected ? ViewDataBinding.getColorFromResource(this.secondLabel, R.color.ceramic) : ViewDataBinding.getColorFromResource(this.secondLabel, R.color.rabo_blue);
            thirdTextColor = thirdSelected ? ViewDataBinding.getColorFromResource(this.thirdLabel, R.color.ceramic) : ViewDataBinding.getColorFromResource(this.thirdLabel, R.color.rabo_blue);
            thirdTint = thirdSelected ? ViewDataBinding.getColorFromResource(this.thirdLabel, R.color.rabo_blue) : ViewDataBinding.getColorFromResource(this.thirdLabel, R.color.ceramic);
        } else {
            // The zero colours are never applied, because the block that applies colours needs the
            // same 0x6 bits.
            secondTextColor = 0;
            thirdTint = 0;
            thirdTextColor = 0;
            firstTextColor = 0;
            firstBackground = 0;
            secondTint = 0;
        }
        if ((6L & dirtyFlags) != 0L) {
            this.firstLabel.setTextColor(firstTextColor);
            this.firstLabel.setBackground(new ColorDrawable(firstBackground));
            this.secondLabel.setTextColor(secondTextColor);
            this.thirdLabel.setTextColor(thirdTextColor);
            // The first label gets a ColorDrawable background on any API level, but the other two
            // rely on background tint lists. Below API 21 those two keep only their new text
            // colours.
            if (ViewDataBinding.SDK_INT >= 21) {
                this.secondLabel.setBackgroundTintList(ColorStateList.valueOf(secondTint));
                this.thirdLabel.setBackgroundTintList(ColorStateList.valueOf(thirdTint));
            }
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            this.frameLayout.setForeground(frameForeground);
            // setDividerDrawable is called only from API 11 upward, behind this guard.
            if (ViewDataBinding.SDK_INT >= 11) {
                this.mboundView3.setDividerDrawable(divider);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 rather than ORing it. Bit 0x4 lies in both masks, so the first pass after
            // construction applies drawables and colours together.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
