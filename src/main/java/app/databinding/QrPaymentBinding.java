/*
 * Binds a QR payment layout whose only variable, title, fills siteText. When the title is null or
 * empty, a select_site string resource is shown instead. setTitle stores the value in mTitle, sets
 * dirty bit 1 and requests a rebind. executeBindings copies and clears the flags, then, if bit 1
 * or bit 2 is set, picks either the title or the fallback text and writes it. The constructor maps
 * ten slots, keeps slot 1 in its own field, stores the binding on the root and invalidates it.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mividex.pinbox.mpos.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class QrPaymentBinding extends AnimatedStatusBinding {

    /**
     * Slots 2 to 9 come from view ids. Slots 0 and 1 come from binding tags, which makes ten slots
     * in all.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txt_reference, 2);
        sViewsWithIds.put(R.id.btn_select_site, 3);
        sViewsWithIds.put(R.id.main_content, 4);
        sViewsWithIds.put(com.karumi.dexter.R.id.spacer, 5);
        sViewsWithIds.put(R.id.card, 6);
        sViewsWithIds.put(R.id.loader, 7);
        sViewsWithIds.put(R.id.img_qr, 8);
        sViewsWithIds.put(R.id.message_ideal, 9);
    }

    public long mDirtyFlags = -1L;
    /**
     * Declared here because the superclass constructor takes no argument for slot 1.
     */
    public final TextView siteText;

    public QrPaymentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // Receives the views found once by mapBindings
    private QrPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not the slot order.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (LinearLayout) bindings[6], (ImageView) bindings[8], (LottieAnimationView) bindings[7], (LinearLayout) bindings[4], (LinearLayout) bindings[9], (Space) bindings[5], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        siteText = (TextView) bindings[1];
        siteText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized (this) {
            // Bit 1 marks that the title changed. It lies inside the 0x3 mask that executeBindings
            // checks.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(85);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared atomically, so a setTitle that arrives during the pass
        // triggers a new one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String titleValueCopy = null;
        boolean isEmpty = false;
        String titleValue = this.mTitle;
        if ((dirtyFlags & 0x3L) != 0) {
            // TextUtils.isEmpty is true for both null and "". For example, a null title makes
            // isEmpty true, and the fallback string is shown.
            isEmpty = TextUtils.isEmpty(titleValue);
            if ((dirtyFlags & 0x3L) != 0) {
                if (isEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (isEmpty) {
                // The fallback is read through siteText's resources, so it follows the view's
                // configuration.
                titleValueCopy = siteText.getResources().getString(R.string.select_site);
            } else {
                titleValueCopy = titleValue;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter returns early when the new text equals what the view already shows.
            TextViewBindingAdapter.setText(siteText, titleValueCopy);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 lies inside the 0x3 mask, so a full pass always rewrites siteText, even when the
            // title is null.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
