/*
 * Binds a payment screen with a keypad, toolbar, warning banner and scrollable content. Its one
 * variable, expanded, chooses the background drawable of contentLayout. setExpanded stores the
 * flag, sets dirty bit 1 and requests a rebind. executeBindings then copies and clears the flags
 * under a lock. If bit 1 (from setExpanded) or bit 2 (from invalidateAll) is set, it loads the
 * rounded white drawable when expanded and the plain white one otherwise, and applies it. The
 * constructor maps thirteen slots once, stores the binding on the root and invalidates it.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.WarningBanner;
import com.mividex.pinbox.mpos.ui.custom_views.key_pad.CustomKeypad;

import androidx.appcompat.content.res.AppCompatResources;

public class PaymentBinding extends KeypadScreenBinding {

    /**
     * Slots 0 and 1 have no id entry here; mapBindings fills them from the layout's binding tags.
     * The size 13 passed to mapBindings covers slots 0 to 12.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.container_main, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.btn_split, 5);
        sViewsWithIds.put(R.id.auto_print_status_menu, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.warning_banner, 8);
        sViewsWithIds.put(R.id.txt_price, 9);
        sViewsWithIds.put(R.id.split_message, 10);
        sViewsWithIds.put(R.id.main_content, 11);
        sViewsWithIds.put(R.id.key_pad, 12);
    }

    /**
     * -1 sets every bit, so the binding is pending from construction on.
     */
    public long mDirtyFlags = -1L;

    public PaymentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    // Receives the views found once by mapBindings
    private PaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the super constructor's parameter order, not the slot order.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (Button) bindings[5], (LinearLayout) bindings[2], (CustomKeypad) bindings[12], (RelativeLayout) bindings[11], (RelativeLayout) bindings[1], (ScrollView) bindings[7], (TextView) bindings[10], (Toolbar) bindings[3], (TextView) bindings[4], (TextView) bindings[9], (WarningBanner) bindings[8]);
        contentLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            // Bit 1 marks that expanded changed. It falls inside the 0x3 mask that executeBindings
            // checks.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(48);
        // notifyPropertyChanged informs property observers, and requestRebind schedules
        // executeBindings.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter running during the pass
            // sets bits in the fresh value and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Drawable backgroundDrawable = null;
        boolean expanded = this.expanded;
        // 0x3 covers bit 1 from setExpanded and bit 2 from invalidateAll. For example, after
        // invalidateAll the flags are 2, 2 & 3 = 2, and expanded is still false, so
        // background_white is applied.
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (expanded) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // Loading through AppCompatResources with the view's own context resolves the drawable
            // for that context's theme.
            backgroundDrawable = AppCompatResources.getDrawable(contentLayout.getContext(), expanded ? R.drawable.background_rounded_4dp_white : R.drawable.background_white);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            contentLayout.setBackground(backgroundDrawable);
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
            // invalidateAll sets 2 instead of 1, but both values fall inside the 0x3 mask, so a
            // full pass redraws the background.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered.
        return false;
    }

}
