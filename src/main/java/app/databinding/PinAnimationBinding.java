/*
 * Binds a PIN animation screen: a reference text, a card, animation containers, a Lottie animation
 * view and a loader container under a RelativeLayout root, with no bound expressions. The
 * constructor fills eight slots through mapBindings and passes seven views to
 * LottieLoadingBinding, and the other methods only set, test and clear mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.mividex.pinbox.mpos.R;

public class PinAnimationBinding extends LottieLoadingBinding {

    /**
     * View id to slot; slot 0 is the root, so the seven listed views take slots 1 to 7.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_reference, 1);
        sViewsWithIds.put(R.id.main_content, 2);
        sViewsWithIds.put(R.id.card, 3);
        sViewsWithIds.put(R.id.container_anim, 4);
        sViewsWithIds.put(R.id.container_pin_animation, 5);
        sViewsWithIds.put(R.id.anim_pin, 6);
        sViewsWithIds.put(R.id.container_loader, 7);
    }

    public long mDirtyFlags = -1L;

    public PinAnimationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private PinAnimationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 6, the animation
        // view, comes first.
        super(bindingComponent, root, 0, (LottieAnimationView) bindings[6], (LinearLayout) bindings[3], (RelativeLayout) bindings[4], (LinearLayout) bindings[7], (RelativeLayout) bindings[5], (RelativeLayout) bindings[2], (TextView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and marks a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions to apply, so the pass only marks the binding up to date.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
