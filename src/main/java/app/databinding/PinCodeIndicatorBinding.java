/*
 * Shows PIN entry progress on five dot images. setSelectedIndex stores the count of entered
 * digits, sets dirty bit 1 and requests a rebind; invalidateAll sets bit 2. When either bit is
 * set, executeBindings picks a drawable for every dot and sets all five together. With an index of
 * n, dots 1 to n are filled, dot n + 1 is empty and the rest are inactive. Flag bits above 2 are
 * used only within one executeBindings call to choose which drawables to load.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;

import com.mividex.pinbox.mpos.R;

public class PinCodeIndicatorBinding extends ContainerBinding4 {
    public final ImageView dotFive;
    public final ImageView dotFour;
    public final ImageView dotOne;
    public final ImageView dotThree;
    public final ImageView dotTwo;
    public long dirtyFlags;

    public PinCodeIndicatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private PinCodeIndicatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed local fields; the root LinearLayout goes to the superclass as its container.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]);
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        // Slots 1 to 5 hold the dots in layout order. Each mapping tag is cleared once the view is
        // stored.
        this.dotOne = (ImageView) bindings[1];
        this.dotOne.setTag(null);
        this.dotTwo = (ImageView) bindings[2];
        this.dotTwo.setTag(null);
        this.dotThree = (ImageView) bindings[3];
        this.dotThree.setTag(null);
        this.dotFour = (ImageView) bindings[4];
        this.dotFour.setTag(null);
        this.dotFive = (ImageView) bindings[5];
        this.dotFive.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setSelectedIndex(int value) {
        this.mSelectedIndex = value;
        synchronized (this) {
            // Property id 57 goes out with the change; bit 1 makes executeBindings recompute every
            // dot.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int selectedIndex = this.mSelectedIndex;
        // Bit 1 comes from setSelectedIndex and bit 2 from invalidateAll, so either one recomputes
        // the dots.
        long dirtySelectedIndex = dirtyFlags & (3);
        boolean selectedIndexAboveOne;
        boolean selectedIndexAboveTwo;
        boolean selectedIndexAboveThree;
        boolean selectedIndexAboveFour;
        Drawable dotOneDrawable;
        // When neither bit is set, the values below stay null or false; the same mask also skips
        // every setImageDrawable call.
        if (dirtySelectedIndex != 0) {
            selectedIndexAboveOne = selectedIndex > 1;
            selectedIndexAboveThree = selectedIndex > 3;
            boolean selectedIndexAboveZero = selectedIndex > 0;
            selectedIndexAboveTwo = selectedIndex > 2;
            selectedIndexAboveFour = selectedIndex > 4;
            if (dirtySelectedIndex != 0) {
                // This records whether dot two is filled (2048) or not (1024). The 1024 bit is
                // what later permits the empty or inactive drawable for dot two to be loaded.
                dirtyFlags |= (selectedIndexAboveOne) ? (2048) : (1024);
            }
            if ((dirtyFlags & (3)) != 0) {
                dirtyFlags |= (selectedIndexAboveThree) ? (32768) : (16384);
            }
            if ((dirtyFlags & (3)) != 0) {
                dirtyFlags |= (selectedIndexAboveZero) ? (128) : (64);
            }
            if ((dirtyFlags & (3)) != 0) {
                dirtyFlags |= (selectedIndexAboveTwo) ? (8) : (4);
            }
            if ((dirtyFlags & (3)) != 0) {
                dirtyFlags |= (selectedIndexAboveFour) ? (32) : (16);
            }
            // Dot one has only two states. With index 0 it shows code_empty, because it is the
            // current position, and it never shows code_inactive.
            dotOneDrawable = AppCompatResources.getDrawable(this.dotOne.getContext(), selectedIndexAboveZero ? R.drawable.code_filled : R.drawable.code_empty);
        } else {
            dotOneDrawable = null;
            selectedIndexAboveOne = false;
            selectedIndexAboveThree = false;
            selectedIndexAboveTwo = false;
            selectedIndexAboveFour = false;
        }
        // A dot that is not filled yet is empty at the current position and inactive after it
        long dirtyDotTwoUnfilled = dirtyFlags & (1024);
        Drawable dotTwoUnfilledDrawable;
        // This runs only when dot two is not filled. With index 1 it is the current position and
        // gets code_empty; with index 0 it gets code_inactive.
        if (dirtyDotTwoUnfilled != 0) {
            boolean selectedIndexIsOne = selectedIndex == 1;
            if (dirtyDotTwoUnfilled != 0) {
                dirtyFlags |= (selectedIndexIsOne) ? (512) : (256);
            }
            dotTwoUnfilledDrawable = selectedIndexIsOne ? AppCompatResources.getDrawable(this.dotTwo.getContext(), R.drawable.code_empty)
                    : AppCompatResources.getDrawable(this.dotTwo.getContext(), R.drawable.code_inactive);
        } else {
            dotTwoUnfilledDrawable = null;
        }
        long dirtyDotFourUnfilled = dirtyFlags & (16384);
        Drawable dotFourUnfilledDrawable;
        // Dot four is unfilled when the index is at most 3. It is empty only when the index is
        // exactly 3.
        if (dirtyDotFourUnfilled != 0) {
            boolean selectedIndexIsThree = selectedIndex == 3;
            if (dirtyDotFourUnfilled != 0) {
                dirtyFlags |= (selectedIndexIsThree) ? (8192) : (4096);
            }
            dotFourUnfilledDrawable = selectedIndexIsThree ? AppCompatResources.getDrawable(this.dotFour.getContext(), R.drawable.code_empty)
                    : AppCompatResources.getDrawable(this.dotFour.getContext(), R.drawable.code_inactive);
        } else {
            dotFourUnfilledDrawable = null;
        }
        long dirtyDotFiveUnfilled = dirtyFlags & (16);
        Drawable dotFiveUnfilledDrawable;
        // Bit 16 means the index is at most 4; an index of exactly 4 makes dot five the empty one.
        if (dirtyDotFiveUnfilled != 0) {
            boolean selectedIndexIsFour = selectedIndex == 4;
            if (dirtyDotFiveUnfilled != 0) {
                dirtyFlags |= (selectedIndexIsFour) ? (131072) : (65536);
            }
            dotFiveUnfilledDrawable = selectedIndexIsFour ? AppCompatResources.getDrawable(this.dotFive.getContext(), R.drawable.code_empty)
                    : AppCompatResources.getDrawable(this.dotFive.getContext(), R.drawable.code_inactive);
        } else {
            dotFiveUnfilledDrawable = null;
        }
        long dirtyDotThreeUnfilled = dirtyFlags & (4);
        Drawable dotThreeUnfilledDrawable;
        // For example, with index 2: 2 > 2 is false, so bit 4 is set, and 2 == 2 loads code_empty
        // for dot three. Dots four and five get code_inactive and dots one and two are filled.
        if (dirtyDotThreeUnfilled != 0) {
            boolean selectedIndexIsTwo = selectedIndex == 2;
            if (dirtyDotThreeUnfilled != 0) {
                dirtyFlags |= (selectedIndexIsTwo) ? (524288) : (262144);
            }
            dotThreeUnfilledDrawable = AppCompatResources.getDrawable(this.dotThree.getContext(), selectedIndexIsTwo ? R.drawable.code_empty : R.drawable.code_inactive);
        } else {
            dotThreeUnfilledDrawable = null;
        }
        long dirtyDots = dirtyFlags & (3);
        Drawable dotTwoDrawable;
        Drawable dotFourDrawable;
        Drawable dotFiveDrawable;
        Drawable dotThreeDrawable;
        if (dirtyDots != 0) {
            // A filled drawable wins whenever the index passes the dot's position. Otherwise the
            // unfilled drawable chosen above is used; it was loaded because the matching
            // below-position bit was set.
            dotThreeDrawable = selectedIndexAboveTwo ? AppCompatResources.getDrawable(this.dotThree.getContext(), R.drawable.code_filled) : dotThreeUnfilledDrawable;
            dotFiveDrawable = selectedIndexAboveFour ? AppCompatResources.getDrawable(this.dotFive.getContext(), R.drawable.code_filled) : dotFiveUnfilledDrawable;
            dotTwoDrawable = selectedIndexAboveOne ? AppCompatResources.getDrawable(this.dotTwo.getContext(), R.drawable.code_filled) : dotTwoUnfilledDrawable;
            dotFourDrawable = selectedIndexAboveThree ? AppCompatResources.getDrawable(this.dotFour.getContext(), R.drawable.code_filled) : dotFourUnfilledDrawable;
        } else {
            dotThreeDrawable = null;
            dotFourDrawable = null;
            dotTwoDrawable = null;
            dotFiveDrawable = null;
        }
        // All five dots are set together from one index, so they never show a mix of old and new
        // states. Any index of 5 or more fills every dot.
        if (dirtyDots != 0) {
            this.dotOne.setImageDrawable(dotOneDrawable);
            this.dotTwo.setImageDrawable(dotTwoDrawable);
            this.dotThree.setImageDrawable(dotThreeDrawable);
            this.dotFour.setImageDrawable(dotFourDrawable);
            this.dotFive.setImageDrawable(dotFiveDrawable);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 passes the mask of 3 in executeBindings, so the first pass draws all dots.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        return false;
    }
}
