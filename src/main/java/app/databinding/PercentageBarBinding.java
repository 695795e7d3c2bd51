/*
 * Binds a percentage bar layout that has no bound variables. mapBindings fills a 5-slot array: the
 * root in slot 0, then the title, percentage text, bar background and amount text in slots 1 to 4.
 * The constructor passes them to the superclass in the order bar, amount, percentage, title, then
 * tags the root with this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class PercentageBarBinding extends RelativeTextBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.txt_title, 1);
        viewsWithIds.put(R.id.txt_percentage, 2);
        viewsWithIds.put(R.id.bg_bar, 3);
        viewsWithIds.put(R.id.txt_amount, 4);
    }

    public PercentageBarBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewsWithIds));
    }

    private PercentageBarBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout)bindings[3], (TextView)bindings[4], (TextView)bindings[2], (TextView)bindings[1]);
        ((LinearLayout)bindings[0]).setTag((Object)null);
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

    /**
     * With no observed fields, only invalidateAll marks this binding dirty. executeBindings clears
     * that flag without touching any view.
     */
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
