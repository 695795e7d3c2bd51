/*
 * Concrete binding for a container with one title text view, built on TextRowBinding2. mapBindings
 * fills two slots, the root LinearLayout at 0 and the title id at 1, and the private constructor
 * passes both to the base class. executeBindings binds nothing and only clears the flags that
 * invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.karumi.dexter.R;

public class TitleBinding2 extends TextRowBinding2 {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // This id comes from the imported dexter R class.
        viewIdMap.put(R.id.title, 1);
    }
    public long dirtyFlags = -1L;

    public TitleBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdMap));
    }

    private TitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
        );
        this.container.setTag(null);
        // The app's R is named in full because the imported R is the dexter one.
        root.setTag(com.mividex.pinbox.mpos.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }
}
