/*
 * Binds a placeholder layout made of a background image, a gradient image, a title text and a
 * ShimmerFrameLayout, all inside a FrameLayout container. No variables are bound. Construction
 * maps the views, tags the root and calls invalidateAll; the single dirty bit it sets is cleared
 * by executeBindings, which touches no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.mividex.pinbox.mpos.R;

public class ShimmerPlaceholderBinding extends ShimmerBinding  {

    /**
     * Slot 0 is the container root. These ids fill slots 1 to 4, which the constructor passes to
     * ShimmerBinding in the order 1, 2, 4, 3.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.img_background, 1);
        viewIdMap.put(R.id.img_gradient, 2);
        viewIdMap.put(R.id.txt_title, 3);
        viewIdMap.put(R.id.shimmer, 4);
    }

    public ShimmerPlaceholderBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private ShimmerPlaceholderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ShimmerFrameLayout) bindings[4]
            , (TextView) bindings[3]
            );
        this.container.setTag(null);
        // Tagging the root with this binding lets the data binding library find the existing
        // binding for this view instead of building a new one.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default:
            return false;
        }
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // pending change bits; all set until the first bind
    public long dirtyFlags = 0xffffffffffffffffL;
}
