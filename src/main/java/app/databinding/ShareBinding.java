/*
 * Binds a row layout whose LinearLayout root holds a title and two action TextViews, mail and
 * share, and passes them to the superclass. The public constructor maps the tree into four slots,
 * and the private one casts them, clears the root tag and registers this binding on the view. No
 * variables are bound, so the dirty flag only marks a pending rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.karumi.dexter.R;

public class ShareBinding extends ContainerRowBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.mail, 2);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.share, 3);
    }

    public ShareBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ShareBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots go to the superclass in the order mail (2), share (3), title (1), following the
        // parameter order rather than slot numbers; container receives the root from slot 0.
        super(bindingComponent, view, 0, (LinearLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        view.setTag(com.mividex.pinbox.mpos.R.id.dataBinding, this);
        invalidateAll();
    }
}
