/*
 * Binds a currency amount input that has no bound variables. mapBindings fills a 4-slot array: the
 * root in slot 0, the label in 1, the edit text in 2 and the value text in 3. The constructor
 * hands the three views to the superclass and tags the root with this binding. A rebind then only
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class CurrencyAmountBinding extends EditTextBinding2 {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.txt_label, 1);
        viewsWithIds.put(R.id.etxt_currency_amount_internal, 2);
        viewsWithIds.put(R.id.txt_value_id, 3);
    }

    public CurrencyAmountBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private CurrencyAmountBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The superclass receives the views in the order edit text, label, value, not in slot
        // order.
        super(bindingComponent, root, 0, (EditText)bindings[2], (TextView)bindings[1], (TextView)bindings[3]);
        ((RelativeLayout)bindings[0]).setTag((Object)null);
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
     * No observable fields are held, so a field change never marks this binding dirty.
     */
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
}
