/*
 * Concrete binding that shows one drawable in an ImageView inside a LinearLayout. setBackground
 * stores the drawable and sets bit 0x1, invalidateAll sets bit 0x2, and executeBindings applies
 * the stored drawable to the image when either bit is set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.R;

public class ImageDrawableBinding extends DrawableBinding {

    public long mDirtyFlags = -1L;
    public final ImageView imageView;

    public ImageDrawableBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so the root and the image view are placed into slots 0 and 1 by
        // their layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ImageDrawableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                );
        // initialize components
        ((LinearLayout) bindings[0]).setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setBackground(Drawable background) {
        // The drawable is stored before the flag is set, so the pass requested below reads the new
        // value.
        this.background = background;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable background = this.background;

        // Example: after setBackground(d) the snapshot is 0x1, and 0x1 & 0x3 is nonzero, so d is
        // applied; a null background removes the image.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageView.setImageDrawable(background);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
