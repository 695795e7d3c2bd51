/*
 * Binds a collapsing app bar screen with a search bar and an included menu item, driving the bar's
 * expanded state and the menu item's text, icon and visibility. The static tables tell mapBindings
 * that slot 2 hosts the rabo_menu_item include as slot 3 and which view ids land in slots 4 to 7.
 * Setters set dirty bits and request a rebind; executeBindings applies the changed properties,
 * then flushes the included menu binding in the same pass. invalidateAll and hasPendingBindings
 * also reach that child, so parent and child are rebound and queried together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.SearchBar;

import androidx.appcompat.content.res.AppCompatResources;

public class CollapsingToolbarSearchBinding extends SearchBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots in total; slot 2 is the LinearLayout that hosts the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, new String[] {"rabo_menu_item"},
                new int[] {3}, new int[] {R.layout.rabo_menu_item});
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no binding expressions, mapped to the slots the base class receives
        // them from.
        sViewsWithIds.put(com.karumi.dexter.R.id.content, 4);
        sViewsWithIds.put(R.id.collapse_toolbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(com.karumi.dexter.R.id.search_bar, 7);
    }

    /**
     * Bits: 1 included menu changed, 2 searchVisible, 4 expanded, 8 full rebind.
     */
    public long dirty;

    public CollapsingToolbarSearchBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, sIncludes, sViewsWithIds));
    }

    private CollapsingToolbarSearchBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 1,
                (AppBarLayout) bindings[1],
                (MenuItemBinding) bindings[3],
                (CollapsingToolbarLayout) bindings[5],
                (LinearLayout) bindings[0],
                (FrameLayout) bindings[4],
                (SearchBar) bindings[7],
                (Toolbar) bindings[6]);
        dirty = -1L;
        appBar.setTag(null);
        // Registers the included binding as a child of this one, so a rebind the child requests is
        // routed through this binding.
        setContainedBinding(searchMenu);
        contentContainer.setTag(null);
        ((LinearLayout) bindings[2])
                .setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            dirty |= 4;
        }
        notifyPropertyChanged(75);
        requestRebind();
    }

    @Override
    public void setSearchVisible(boolean searchVisible) {
        this.searchVisible = searchVisible;
        synchronized (this) {
            dirty |= 2;
        }
        notifyPropertyChanged(90);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = dirty;
            dirty = 0;
        }
        boolean searchVisible = this.searchVisible;
        boolean expanded = this.expanded;
        int searchVisible_Visible = 0;
        // Mask 10 is searchVisible bit 2 or full-rebind bit 8.
        if ((dirtyFlags & 10) != 0) {
            if ((dirtyFlags & 10) != 0) {
                dirtyFlags |= searchVisible ? 32 : 16;
            }
            if (!searchVisible) {
                // 8 is View.GONE; otherwise the value stays 0, View.VISIBLE. Example:
                // setSearchVisible(false) hides the whole menu item root.
                searchVisible_Visible = 8;
            }
        }
        // Mask 12 is expanded bit 4 or full-rebind bit 8.
        if ((dirtyFlags & 12) != 0) {
            appBar.setExpanded(expanded);
        }
        if ((dirtyFlags & 8) != 0) {
            // Fixed resources, so they are applied only on a full rebind: the manage_stock string
            // and the ic_stock icon.
            ResourceTextBinder.setTextFromResource(getRoot(), R.string.manage_stock, searchMenu);
            searchMenu.setIcon(
                    AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_stock));
        }
        if ((dirtyFlags & 10) != 0) {
            searchMenu.getRoot().setVisibility(searchVisible_Visible);
        }
        // Runs on every pass, so pending changes inside the menu item are flushed together with
        // this binding's.
        searchMenu.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirty != 0) {
                return true;
            }
        }
        // The child's pending state counts as this binding's too.
        if (searchMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = 8;
        }
        // Invalidates the child as well, so a full rebind also redraws the menu item.
        searchMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int mode) {
        // Local field 0 is the included menu binding.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchMenu((MenuItemBinding) object, mode);
        }
        return false;
    }

    private boolean onChangeSearchMenu(MenuItemBinding MenuItemBinding,
                                       int mode) {
        // Only a value of 0 counts; it records bit 1, and returning true lets the framework
        // schedule a rebind.
        if (mode == 0) {
            synchronized (this) {
                dirty |= 1;
            }
            return true;
        }
        return false;
    }
}
