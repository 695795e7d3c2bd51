/*
 * Binds a revenue comparison panel: the constructor maps a header included from a menu-item
 * layout, a content area and four RevenueStatsBar views into RevenueStatsBinding. On a full
 * rebind, marked by dirty bit 2, the header gets a compare icon, the view-more-periods text and an
 * enabled state. Bit 1 records a change reported by the header binding. Every executeBindings pass
 * ends by flushing the header, so its own pending changes are applied as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.RevenueStatsBar;

public class RevenueStatsBinding2 extends RevenueStatsBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long dirtyFlags = -1L;

    public RevenueStatsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private RevenueStatsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, is the number of observed local fields: the header in slot 2,
        // matching the single case in onFieldChange.
        super(bindingComponent, root, 1, (MenuItemBinding)bindings[2], (RelativeLayout)bindings[0], (LinearLayout)bindings[3], (RevenueStatsBar)bindings[4], (RevenueStatsBar)bindings[5], (RevenueStatsBar)bindings[6], (RevenueStatsBar)bindings[7]);
        setContainedBinding(this.header);
        super.container.setTag((Object)null);
        ((LinearLayout)bindings[1]).setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        if ((dirtyFlags & 2L) != 0L) {
            // AppCompatResources.getDrawable resolves the drawable with the root's context, which
            // also handles vector drawables on older platform versions.
            super.header.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_compare));
            // The header's text is passed on through ResourceTextBinder, together with the root
            // view and the string resource id.
            ResourceTextBinder.setTextFromResource(getRoot(), R.string.view_more_periods, super.header);
            super.header.setEnabled(true);
        }

        super.header.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        if (super.header.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                MenuItemBinding changedBinding = (MenuItemBinding)object;
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 1L;
                    }

                    return true;
                }

                return false;
            default:
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }

        super.header.invalidateAll();
        super.requestRebind();
    }

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        // The menu-item layout is included inside the view at slot 1, and its binding is stored in
        // slot 2; slots 3 to 7 come from VIEWS_WITH_IDS.
        INCLUDES.setIncludes(1, new String[]{"rabo_menu_item"}, new int[]{2}, new int[]{R.layout.rabo_menu_item});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.karumi.dexter.R.id.content, 3);
        VIEWS_WITH_IDS.put(R.id.first_month, 4);
        VIEWS_WITH_IDS.put(R.id.second_month, 5);
        VIEWS_WITH_IDS.put(R.id.third_month, 6);
        VIEWS_WITH_IDS.put(R.id.current_last_year, 7);
    }

}
