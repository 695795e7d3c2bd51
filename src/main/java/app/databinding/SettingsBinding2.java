/*
 * Binds a layout made of three included layouts and several views found by id. It accepts no
 * variables. A full rebind fills the menu item with a feedback text, an icon and an enabled state,
 * and every pass then runs each child binding's pending work. invalidateAll and hasPendingBindings
 * both cascade into the menu, menu item and linear text bindings. A change reported by any of
 * these children sets one dirty bit through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.DemoModeBlock;

import androidx.appcompat.content.res.AppCompatResources;

public class SettingsBinding2 extends DemoModeBinding {
    
    /**
     * Eleven slots. The view at index 1 includes view_settings_warning into slot 3 and
     * view_settings into slot 5, and the view at index 2 includes a menu item layout into slot 4.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(11);
    
    public static final SparseIntArray viewIds;
    
    public long dirtyFlags = -1L;

    static {
        includedLayouts.setIncludes(1,
            new String[] {"view_settings_warning", "view_settings"},
            new int[] {3, 5},
            new int[] {R.layout.view_settings_warning, R.layout.view_settings});
        includedLayouts.setIncludes(2,
            new String[] {"rabo_menu_item"},
            new int[] {4},
            new int[] {R.layout.rabo_menu_item});
        // Views located only by their ids fill slots 6 to 10.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.scroll_view, 6);
        viewIds.put(R.id.txt_beta_message, 7);
        viewIds.put(R.id.demo_block, 8);
        viewIds.put(R.id.app_bar_layout, 9);
        viewIds.put(R.id.toolbar, 10);
    }
    
    public SettingsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIds));
    }

    private SettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 covers the three child bindings handled in onFieldChange.
        super(bindingComponent, root, 3, (AppBarLayout) bindings[9], (LinearLayout) bindings[2], (MenuItemBinding) bindings[4], (DemoModeBlock) bindings[8], (NestedScrollView) bindings[6], (MenuBinding2) bindings[5], (Toolbar) bindings[10], (TextView) bindings[7], (LinearTextBinding) bindings[3]);
        ((AppBarLayout) bindings[9]).setTag(null);
        setContainedBinding(this.menuItem);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1] ).setTag(null);
        setContainedBinding(this.linearText);
        setContainedBinding(this.menu);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Child bindings count as pending work too; they are checked in the order menu, menu item,
        // linear text.
        if (menu.hasPendingBindings()) {
            return true;
        }
        if (menuItem.hasPendingBindings()) {
            return true;
        }
        if (linearText.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x100, the one bit executeBindings tests. The children are invalidated
                // separately just after.
                dirtyFlags = 0x100L;
        }
        menu.invalidateAll();
        menuItem.invalidateAll();
        linearText.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {  
        // No variable id is accepted; every call returns false.
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {  
        // Field ids follow the flag mapping: 0 is the menu item, 1 the linear text, 2 the menu.
        switch (localFieldId) {
            case 0 :
                return onChangeMenuItem((MenuItemBinding) object, fieldId);
            case 1 :
                return onChangeLinearText((LinearTextBinding) object, fieldId);
            case 2 :
                return onChangeMenuBinding((MenuBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMenuItem(MenuItemBinding MenuItem, int fieldId) {
        switch (fieldId) {
            // Sets the child's bit and returns true, so the base class schedules a rebind.
            // executeBindings does not test 0x1, 0x2 or 0x4; each child's own
            // executePendingBindings applies its changes.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLinearText(LinearTextBinding LinearText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeMenuBinding(MenuBinding2 MenuBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // 0x100 is only set by invalidateAll, so the menu item is filled once per full rebind
        if ((dirtyFlags & 0x100L) != 0) {
            ResourceTextBinder.setTextFromResource(getRoot(), R.string.give_feedback, this.menuItem);
            this.menuItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_feedback));
            this.menuItem.setEnabled(true);
        }
        // Children run on every pass, in the order menu, menu item, linear text, after the menu
        // item setup above.
        this.menu.executePendingBindings();
        this.menuItem.executePendingBindings();
        this.linearText.executePendingBindings();
    }
    /* flag mapping
        flag 0 (0x1L): menuItem
        flag 1 (0x2L): linearText
        flag 2 (0x4L): menuBinding
    flag mapping end*/
}
