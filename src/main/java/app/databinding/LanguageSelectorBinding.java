/*
 * Binds a language choice layout: a title and two LinearLayout rows, one per language, inside a
 * container. No variables are bound, so the class only maps views, tags the root and keeps one
 * dirty bit, which invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mividex.pinbox.mpos.R;

public class LanguageSelectorBinding extends LinearRowsBinding {

    /**
     * These ids fill slots 1 to 3 of the array that mapBindings builds; slot 0 is the container
     * itself.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(com.karumi.dexter.R.id.title, 1);
        viewIdMap.put(R.id.language_dutch, 2);
        viewIdMap.put(R.id.language_english, 3);
    }

    public LanguageSelectorBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private LanguageSelectorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two rows come before the container and the title, in the order the superclass
        // constructor takes them.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the binding tag that mapBindings used to find this view.
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        default:
            return false;
        }
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // pending change bits; all set until the first bind
    public long dirtyFlags = 0xffffffffffffffffL;
}
