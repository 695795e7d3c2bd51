/*
 * Binds a layout made of a root LinearLayout and a message TextView with no binding expressions,
 * so a binding pass only clears the dirty flag. The constructor finds the views with mapBindings
 * and hands the text view to ImageBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.karumi.dexter.R;

public class MessageBinding extends ImageBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The message view has an id, so it maps to slot 1; the root takes slot 0.
        sViewsWithIds.put(R.id.message, 1);
    }

    public long dirty;

    public MessageBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, sViewsWithIds));
    }

    private MessageBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (TextView) bindings[1], 0);
        dirty = -1L;
        ((LinearLayout) bindings[0])
                .setTag(null);
        view.setTag(com.mividex.pinbox.mpos.R.id.dataBinding, this);
        // Replaces the -1 start value with bit 1, so hasPendingBindings reports true until the
        // first pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view depends on a variable, so the pass just resets the mask.
            dirty = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirty != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object v, int j) {
        return false;
    }
}
