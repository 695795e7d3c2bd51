/*
 * Binds a list layout that has no data variables: the constructor maps five views (root container,
 * a horizontal scroll view, two recycler views and a frame) into HorizontalListBinding, and the
 * bind cycle only clears its dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mividex.pinbox.mpos.R;

public class ReportListBinding extends HorizontalListBinding {
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1L;

    public ReportListBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the tagged root, and VIEWS_WITH_IDS places the views found by id in slots 1 to
        // 4, which the super call then reads by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, (IncludedLayouts)null, VIEWS_WITH_IDS));
    }

    private ReportListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout)bindings[0], (FrameLayout)bindings[3], (RecyclerView)bindings[4], (RecyclerView)bindings[2], (HorizontalScrollView)bindings[1]);
        this.container.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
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
        // With 0 observed local fields passed to the super constructor there is nothing to track,
        // and every call returns false.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replacing the initial -1 with 1 keeps hasPendingBindings true until the scheduled
            // executeBindings clears it to 0.
            dirtyFlags = 1L;
        }

        super.requestRebind();
    }

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.scroll_view, 1);
        VIEWS_WITH_IDS.put(R.id.recycler_view_tablet, 2);
        VIEWS_WITH_IDS.put(R.id.frame_view, 3);
        VIEWS_WITH_IDS.put(R.id.recycler_view, 4);
    }
}
