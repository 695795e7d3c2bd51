/*
 * Binds a layout made of a bottom navigation view, two FrameLayouts and a root view, from two
 * flags: labelVisible and badgeVisible. The setters set bits 0x1 and 0x2, invalidateAll() sets
 * 0x4, and executeBindings() turns the flags into the root view's visibility and the alpha of the
 * two frames. There are no includes or observed fields, so pending work is just dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mividex.pinbox.mpos.R;

public class BottomNavContainerBinding extends MainNavigationBinding  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;
    /**
     * Slot 3, the view whose visibility follows labelVisible.
     */
    public final View rootLayout;

    static {
        VIEW_IDS.put(R.id.container_full, 4);
        VIEW_IDS.put(R.id.bottom_nav, 5);
    }

    public BottomNavContainerBinding(final DataBindingComponent component, final View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, VIEW_IDS));
    }

    // Builds the binding from the views mapped once by the public constructor.
    private BottomNavContainerBinding(final DataBindingComponent component, final View root, final Object[] bindings) {
        // Zero observed fields; slots 4 and 5 are the views listed in VIEW_IDS.
        super(component, root, 0, (BottomNavigationView) bindings[5], (FrameLayout) bindings[2], (LinearLayout) bindings[4], (FrameLayout) bindings[1]);
        // All bits set so the first pass of executeBindings() applies every binding.
        dirtyFlags = -1L;
        contentFrame.setTag(null);
        overlayFrame.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        rootLayout = (View) bindings[3];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final boolean labelVisible = this.labelVisible;
        final boolean badgeVisible = this.badgeVisible;
        // Bit 0x1 is labelVisible and bit 0x4 is the full-rebind request from invalidateAll(), so either one
        // updates root visibility.
        final long n = dirtyFlags & 0x5L;
        // labelVisible false gives GONE (8); true keeps the default 0, which is VISIBLE.
        int label_visibility = 0;
        if (n != 0L) {
            if (n != 0L) {
                if (labelVisible) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (!labelVisible) {
                label_visibility = 8;
            }
        }
        final long n2 = dirtyFlags & 0x6L;
        // badgeVisible true gives content alpha 0 and overlay alpha 1, so only the overlay shows;
        // false gives 0.67 and 0.33. Example: setBadgeVisible(false) sets 0x2, so n2 is 0x2, the
        // frames get 0.67 and 0.33, and the root's visibility is left alone.
        float contentAlpha = 0.0f;
        float overlayAlpha;
        if (n2 != 0L) {
            if (n2 != 0L) {
                if (badgeVisible) {
                    dirtyFlags |= 0x40L | 256L;
                } else {
                    dirtyFlags |= 0x20L | 128L;
                }
            }
            if (!badgeVisible) {
                contentAlpha = 0.67f;
            }
            overlayAlpha = badgeVisible ? 1.0f : 0.33f;
        } else {
            overlayAlpha = 0.0f;
        }
        if ((0x6L & dirtyFlags) != 0x0L) {
            contentFrame.setAlpha(contentAlpha);
            overlayFrame.setAlpha(overlayAlpha);
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            rootLayout.setVisibility(label_visibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit; executeBindings() tests it through the 0x5 and 0x6 masks.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Nothing is observed, because the superclass was given 0 observed fields.
        return false;
    }

    @Override
    public void setBadgeVisible(final boolean badgeVisible) {
        this.badgeVisible = badgeVisible;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public void setLabelVisible(final boolean labelVisible) {
        this.labelVisible = labelVisible;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        requestRebind();
    }
}
