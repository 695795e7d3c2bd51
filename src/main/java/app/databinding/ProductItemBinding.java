/*
 * Binds a product list row: a root LinearLayout that includes the rabo_header layout, plus a
 * container with image, title, subtitle and price views, an image area and a quantity selector. On
 * a full rebind executeBindings resets these views: the header is hidden with a null site name,
 * the container gets a ripple background, and the image bitmap and all three texts are set to
 * null. Dirty bit 128 marks a full rebind and bit 1 a header change; each mask tested in
 * executeBindings includes bit 128. Pending checks and invalidation also reach the included
 * header, which is flushed at the end of every pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.QuantitySelector;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProductItemBinding extends QuantityBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots: root slot 0 hosts the rabo_header include as slot 6; slots 1 to 5 are tagged
        // views; slots 7 and 8 are id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"rabo_header"},
                new int[] {6}, new int[] {R.layout.rabo_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.karumi.dexter.R.id.image, 7);
        sViewsWithIds.put(R.id.quantity_selector, 8);
    }

    public long dirty;

    public ProductItemBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, sIncludes, sViewsWithIds));
    }

    private ProductItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 1,
                (LinearLayout) bindings[1],
                (DetailBinding) bindings[6],
                (RelativeLayout) bindings[7],
                (QuantitySelector) bindings[8]);
        dirty = -1L;
        container.setTag(null);
        setContainedBinding(header);
        ((LinearLayout) bindings[0])
                .setTag(null);
        // The image and the three text views are found by their binding tags in slots 2 to 5 and
        // exposed as fields of this class.
        this.imageView = (ImageView) bindings[2];
        this.imageView.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[4];
        this.subtitleView.setTag(null);
        this.priceView = (TextView) bindings[5];
        this.priceView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = dirty;
            dirty = 0;
        }
        int headerVisibility = 0;
        if ((dirtyFlags & 130) != 0) {
            // The header text source is null, so hasHeaderText is false and the header gets
            // visibility 8, View.GONE.
            boolean hasHeaderText = !TextUtils.isEmpty(null);
            if ((dirtyFlags & 130) != 0) {
                dirtyFlags |= hasHeaderText ? 2048 : 1024;
            }
            if (!hasHeaderText) {
                headerVisibility = 8;
            }
        }
        Drawable containerBackground;
        if ((dirtyFlags & 132) != 0) {
            if ((dirtyFlags & 132) != 0) {
                dirtyFlags |= 256;
            }
            // A new ripple drawable, loaded only when mask 132 matches, so other passes keep the
            // current background.
            containerBackground = AppCompatResources.getDrawable(container.getContext(), R.drawable.background_ripple);
        } else {
            containerBackground = null;
        }
        if ((dirtyFlags & 132) != 0) {
            container.setBackground(containerBackground);
        }
        if ((dirtyFlags & 130) != 0) {
            // Mask 130 covers the header: the site name is cleared and the header root hidden in
            // the same step.
            header.setSiteName(null);
            header.getRoot().setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 144) != 0) {
            imageView.setImageBitmap(null);
        }
        if ((dirtyFlags & 136) != 0) {
            TextViewBindingAdapter.setText(titleView, null);
        }
        if ((dirtyFlags & 192) != 0) {
            TextViewBindingAdapter.setText(subtitleView, null);
        }
        if ((dirtyFlags & 160) != 0) {
            TextViewBindingAdapter.setText(priceView, null);
        }
        // Runs on every pass, so the header's own pending changes are flushed with the row.
        header.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirty != 0) {
                return true;
            }
        }
        // The header's pending state counts as this binding's too.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 128 alone is enough, since every view update mask includes it.
            dirty = 128;
        }
        // Invalidates the header too, so a full rebind redraws it.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int mode) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((DetailBinding) object, mode);
        }
        return false;
    }

    private boolean onChangeHeader(DetailBinding DetailBinding,
                                   int mode) {
        // Only a value of 0 counts; it records bit 1, and returning true lets the framework
        // schedule a rebind.
        if (mode == 0) {
            synchronized (this) {
                dirty |= 1;
            }
            return true;
        }
        return false;
    }

    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView priceView;
}
