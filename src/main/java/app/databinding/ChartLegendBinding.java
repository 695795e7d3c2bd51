/*
 * Connects an inflated chart legend layout to its binding base class, and binds no expressions.
 * The static id table tells mapBindings which views to collect into a 16-slot array. The private
 * constructor hands those slots to the superclass. The dirty-flag cycle of invalidateAll,
 * requestRebind and executeBindings only sets and clears one bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.karumi.dexter.R;
import com.mividex.pinbox.mpos.ui.custom_views.DrawLine;

public class ChartLegendBinding extends DividerBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings builds. Slot 0 is kept for the
     * root view, so the ids fill slots 1 to 15, and the array size passed below must stay at 16.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.top_line, 2);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.top_value, 3);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.middle_line, 4);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.middle_value, 5);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.line_third, 6);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.line_second, 7);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.line_first, 8);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.legend, 9);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.legend_line_first, 10);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.legend_name_first, 11);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.legend_line_second, 12);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.legend_name_second, 13);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.legend_line_third, 14);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.legend_name_third, 15);
    }

    public long dirtyFlags = -1;

    public ChartLegendBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private ChartLegendBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the slots in its own parameter order, not in slot order. For
        // example, slots 10, 12 and 14 come before 11, 13 and 15, and the three DrawLine views
        // arrive as 8, 7, 6. Any change to the id table means checking each cast here.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[9]
            , (View) bindings[10]
            , (View) bindings[12]
            , (View) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (DrawLine) bindings[8]
            , (DrawLine) bindings[7]
            , (DrawLine) bindings[6]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]);
        this.rootLayout.setTag(null);
        // Tagging root with this binding lets later data binding lookups on the same root return
        // this instance instead of binding the views again.
        root.setTag(com.mividex.pinbox.mpos.R.id.dataBinding, this);
        // Sets the one dirty bit and schedules the first pass, so hasPendingBindings stays true
        // until executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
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
        return false;
    }
}
