/*
 * Binds a keypad amount layout that has no bound variables. It finds the root and six id-tagged
 * views and hands them to the superclass constructor. After that it only tracks whether a rebind
 * is pending: the constructor ends in invalidateAll, which sets the flag and schedules
 * executeBindings, and that call just clears the flag again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class AmountKeypadBinding extends RaboTextFieldBinding {

    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 is the root, so the
     * ids use slots 1 to 6 and the array needs 7 slots.
     */
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    static {
        (viewsWithIds = new SparseIntArray()).put(R.id.content_edit, 1);
        AmountKeypadBinding.viewsWithIds.put(R.id.txt_edit_amount, 2);
        // This id comes from a library's R class. The view it finds fills slot 3, which the
        // constructor casts to LinearLayout.
        AmountKeypadBinding.viewsWithIds.put(com.karumi.dexter.R.id.content, 3);
        AmountKeypadBinding.viewsWithIds.put(R.id.txt_amount, 4);
        AmountKeypadBinding.viewsWithIds.put(R.id.img_keypad, 5);
        AmountKeypadBinding.viewsWithIds.put(R.id.img_plus, 6);
    }

    public AmountKeypadBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, AmountKeypadBinding.viewsWithIds));
    }

    private AmountKeypadBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout)bindings[0], (LinearLayout)bindings[3], (FrameLayout)bindings[1], (ImageView)bindings[5], (ImageView)bindings[6], (TextView)bindings[4], (TextView)bindings[2]);
        this.rootLayout.setTag((Object)null);
        // Tagging the root with this binding lets the data binding library return this instance
        // when asked for the view's binding.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
