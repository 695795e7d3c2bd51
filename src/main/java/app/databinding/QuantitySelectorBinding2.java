/*
 * Binds a clickable row made of an icon, a text label and a quantity selector. setProduct, setIcon
 * and setLabel store their value, set bits 0x1, 0x4 and 0x2, and request a rebind.
 * executeBindings() updates the image and the text for their bits and attaches the click listener
 * only on a full rebind. A row click reaches onItemClick(), which forwards it to the product's
 * onClick().
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.base.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.listener.PositionClickListener;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.QuantitySelector;

public class QuantitySelectorBinding2 extends QuantitySelectorBinding implements PositionClickListener.Callback  {


    /**
     * Filled in the static block at the end of the class; class initialization completes before
     * any constructor runs, so mapBindings() sees the entry.
     */
    public static final SparseIntArray VIEW_IDS;
    public final LinearLayout rootLayout;
    public final ImageView imageView;
    public final TextView textView;
    public long dirtyFlags;
    public final View.OnClickListener clickListener;

    public QuantitySelectorBinding2(final DataBindingComponent component, final View root) {
        this(component, root, mapBindings(component, root, 4, null, VIEW_IDS));
    }

    // Builds the binding from the views mapped once by the public constructor.
    private QuantitySelectorBinding2(final DataBindingComponent component, final View root, final Object[] bindings) {
        // Zero observed fields. Slots 0 to 2 are the root, the image and the text, and slot 3 is
        // the selector found by id.
        super(component, root, 0, (QuantitySelector) bindings[3]);
        dirtyFlags = -1L;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        imageView = (ImageView) bindings[1];
        imageView.setTag(null);
        textView = (TextView) bindings[2];
        textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // One listener serves for the binding's whole life and calls back into onItemClick() with
        // id 1.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String label = this.label;
        final Drawable icon = this.icon;
        int n = 0;
        // Label uses bits 0x2|0x8 and icon 0x4|0x8; 0x8 is the full-rebind bit set by invalidateAll().
        final int n2 = (int)(dirtyFlags & 0xAL);
        final int n3 = (int)(dirtyFlags & 0xCL);
        // Example: after setIcon() the flags are 0x4, so n3 is 4 while n2 and n are 0, and only
        // the image changes.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            n = 1;
        }
        if (n != 0) {
            rootLayout.setOnClickListener(clickListener);
        }
        if (n3 != 0) {
            this.imageView.setImageDrawable(icon);
        }
        if (n2 != 0) {
            TextViewBindingAdapter.setText(textView, label);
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
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void setProduct(final ClickListener product) {
        this.product = product;
        synchronized (this) {
            // Bit 0x1 is in no mask; the product is read at click time instead.
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(8);
        this.requestRebind();
    }

    @Override
    public void setIcon(final Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(33);
        this.requestRebind();
    }

    @Override
    public void setLabel(final String label) {
        this.label = label;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(100);
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final void onItemClick(final int n, final View view) {
        // If no product has been set, the click is dropped.
        final ClickListener product = this.product;
        boolean b2;
        if (product != null) {
            b2 = true;
        }
        else {
            b2 = false;
        }
        if (b2) {
            product.onClick();
        }
    }


    static {
        (VIEW_IDS = new SparseIntArray()).put(R.id.quantity_selector, 3);
    }

}
