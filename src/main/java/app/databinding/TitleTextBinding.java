/*
 * Binding for a LinearLayout with a title TextView, both passed to the superclass. It has no
 * variables, so executeBindings() only clears the pending flag that invalidateAll() sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class TitleTextBinding extends LinearTextBinding3 {
    /**
     * Maps the title view's id to slot 1; slot 0 is the root LinearLayout, which the superclass
     * receives as tabLayout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.txt_title, 1);
    }

    public long dirtyFlags;


    public TitleTextBinding(final DataBindingComponent component, final View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, VIEW_IDS));
    }

    // Builds the binding from the views mapped once by the public constructor.
    private TitleTextBinding(final DataBindingComponent component, final View root, final Object[] bindings) {
        // Zero observed fields, so onFieldChange() has nothing to watch.
        super(component, root, 0, (LinearLayout) bindings[0],  (TextView) bindings[1]);

        dirtyFlags = -1L;
        tabLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No view needs updating, so a pass only clears the flag; afterwards hasPendingBindings()
        // returns false.
        synchronized (this) {
            dirtyFlags = 0;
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
            // Marks a pending pass so hasPendingBindings() reports work until executeBindings() runs.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Nothing is observed, so every field change is ignored.
        return false;
    }
}
