/*
 * Binds a layout with a SearchBar, a fragment container and a main container, and drives one
 * variable, searchEnabled, which picks the background of the container view. setSearchEnabled
 * stores the value, sets bit 0x2 and requests a rebind. executeBindings then sets the background
 * whenever bit 0x2 or the full rebind bit 0x4 is present.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.SearchBar;

import androidx.appcompat.content.res.AppCompatResources;

public class SearchBarLayoutBinding extends SearchBarBinding {

    /**
     * These ids fill slots 2 to 4; slot 0 is the root ConstraintLayout, and slot 1, which has no
     * id entry, goes to the superclass as a RelativeLayout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(com.karumi.dexter.R.id.search_bar, 2);
        viewIdMap.put(R.id.fragment_container, 3);
        viewIdMap.put(R.id.container_main, 4);
    }

    public SearchBarLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private SearchBarLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[3]
            , (RelativeLayout) bindings[1]
            , (SearchBar) bindings[2]
            );
        this.container.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 clears a pending 0x2, but executeBindings still reads the current
                // searchEnabled, because 0x4 is inside the mask 0x6.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSearchEnabled(boolean BodySearchEnabled) {
        this.searchEnabled = BodySearchEnabled;
        synchronized(this) {
                dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default:
            return false;
        }
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean bodySearchEnabled = this.searchEnabled;
        Drawable bodySearchEnabledRelativeLayoutAndroidDrawableBackgroundRoundedWhiteBodySearchEnabledRelativeLayoutAndroidDrawableBackgroundWhite = null;

        // Mask 0x6 covers a searchEnabled change (0x2) and a full rebind (0x4), so flags of 0x2
        // pass the test, for example. True selects background_rounded_4dp_white and false selects
        // background_white, both loaded through AppCompatResources with the container's context.
        if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= bodySearchEnabled ? 0x10L : 0x8L;

                bodySearchEnabledRelativeLayoutAndroidDrawableBackgroundRoundedWhiteBodySearchEnabledRelativeLayoutAndroidDrawableBackgroundWhite = bodySearchEnabled ? AppCompatResources.getDrawable(this.container.getContext(), R.drawable.background_rounded_4dp_white) : AppCompatResources.getDrawable(this.container.getContext(), R.drawable.background_white);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.container.setBackground(bodySearchEnabledRelativeLayoutAndroidDrawableBackgroundRoundedWhiteBodySearchEnabledRelativeLayoutAndroidDrawableBackgroundWhite);
        }
    }
    // bit 0x2: searchEnabled changed, bit 0x4: full rebind
    public long dirtyFlags = 0xffffffffffffffffL;
}
