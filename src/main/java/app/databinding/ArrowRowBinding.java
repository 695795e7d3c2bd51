/*
 * Binds a row layout that has no data variables: the constructor maps the root container plus the
 * title, arrow and underline views into four slots and hands them to ContainerRowBinding, and the
 * bind cycle only clears its dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

public class ArrowRowBinding extends ContainerRowBinding {
    public long dirtyFlags = -1L;
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    

    public ArrowRowBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array; slot 0 is the tagged root container, and
        // VIEWS_WITH_IDS places the views found by id in slots 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, (IncludedLayouts)null, VIEWS_WITH_IDS));
    }

    private ArrowRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[2], (LinearLayout)bindings[0], (TextView)bindings[1], (View)bindings[3]);
        super.container.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the initial all-bits value of -1 with 1 and schedules a rebind, so
        // hasPendingBindings reports true until the first executeBindings.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }

        super.requestRebind();
    }

    static {
        VIEWS_WITH_IDS.put(R.id.txt_title, 1);
        VIEWS_WITH_IDS.put(R.id.arrow, 2);
        VIEWS_WITH_IDS.put(R.id.underline, 3);
    }


}
