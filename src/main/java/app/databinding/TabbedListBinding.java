/*
 * Binds a list screen with button tabs, a RecyclerView, a message text and a show-all menu item
 * inside a root RelativeLayout and a content LinearLayout. None of these views have binding
 * expressions, so a binding pass only clears the dirty flag. mapBindings puts the root at slot 0
 * and the five id views at slots 1 to 5, and the constructor passes them to ButtonTabsBinding in
 * the order that constructor takes them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.karumi.dexter.R;
import com.mividex.pinbox.mpos.ui.custom_views.RaboMenuItem;
import com.mividex.pinbox.mpos.ui.custom_views.button_tabs.ButtonTabsView;

public class TabbedListBinding extends ButtonTabsBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // The ids come from two R classes, each looked up in its own package.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.tabs, 2);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.recycler_view, 3);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.txt_message, 4);
        sViewsWithIds.put(com.mividex.pinbox.mpos.R.id.btn_show_all, 5);
    }

    public long dirty;

    public TabbedListBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
    }

    private TabbedListBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0,
                (RaboMenuItem) bindings[5],
                (RelativeLayout) bindings[0],
                (LinearLayout) bindings[1],
                (RecyclerView) bindings[3],
                (ButtonTabsView) bindings[2],
                (TextView) bindings[4]);
        dirty = -1L;
        // Clears the binding tag on the root once mapBindings has located it.
        container.setTag(null);
        view.setTag(com.mividex.pinbox.mpos.R.id.dataBinding, this);
        // Sets bit 1, so hasPendingBindings reports true until the first pass.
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
