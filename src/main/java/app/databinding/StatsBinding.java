/*
 * Binds a statistics screen whose root RelativeLayout holds tabs, a container, a stats container,
 * a pie chart and a bars layout. Each child is found by id in the mapped slots. There are no
 * variables and no watched fields, so the binding only tracks one flag: invalidateAll sets it and
 * executeBindings clears it. The views are handed to the superclass in the constructor for other
 * code to drive.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.PieChart;
import com.mividex.pinbox.mpos.ui.custom_views.button_tabs.ButtonTabsView;

public class StatsBinding extends PieChartBinding  {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 hold the id-found views; slot 0 is the root, and the six-slot count passed
        // to mapBindings covers them all.
        sViewsWithIds.put(R.id.tabs, 1);
        sViewsWithIds.put(com.karumi.dexter.R.id.container, 2);
        sViewsWithIds.put(R.id.stats_container, 3);
        sViewsWithIds.put(R.id.pie_chart, 4);
        sViewsWithIds.put(R.id.bars, 5);
    }

    public long mDirtyFlags = -1L;


    public StatsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private StatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in slot order 5, 2, 4, 3, 1, with a local field count of 0, since no observable
        // is watched.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[5],
                (RelativeLayout) bindings[2],
                (PieChart) bindings[4],
                (FrameLayout) bindings[3],
                (ButtonTabsView) bindings[1]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound to the views, so a pass only resets the flag.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 only marks a pass as pending, so hasPendingBindings reports true until that
            // pass runs.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
