/*
 * Binds a screen made of two header sections, four menu items, two of them shown as switches, a
 * toolbar, two text views and a frame layout, reading two flags from a DeveloperViewModel. The
 * constructor maps thirteen slots once, passes most to the superclass, keeps the two header
 * bindings itself and registers all six included bindings as contained. dirtyFlags drives each
 * pass: bits 0x1 to 0x8 mark changes reported by the four action buttons, 0x10 a new view model
 * and 0x20 a full invalidation.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import app.developer.DeveloperViewModel;

import com.mividex.pinbox.mpos.R;

public class SettingsBinding3 extends ToolbarLayoutBinding2 {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;

    public final DetailBinding appToAppHeader;
    public final DetailBinding sdkAccessHeader;

    static {
        // Thirteen slots: 0 is the root, 1 and 2 the linear layouts that host includes, 3 to 8 the
        // included bindings, 9 to 12 views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // Layout 1 holds a header, a menu item and a second header in slots 3, 4 and 5; layout 2
        // holds three menu items in slots 6, 7 and 8.
        sIncludes.setIncludes(1,
                new String[]{"rabo_header", "rabo_menu_item", "rabo_header"},
                new int[]{3, 4, 5},
                new int[]{R.layout.rabo_header, R.layout.rabo_menu_item, R.layout.rabo_header});
        sIncludes.setIncludes(2,
                new String[]{"rabo_menu_item", "rabo_menu_item", "rabo_menu_item"},
                new int[]{6, 7, 8},
                new int[]{R.layout.rabo_menu_item, R.layout.rabo_menu_item,
                        R.layout.rabo_menu_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.txt_app_to_app, 10);
        sViewsWithIds.put(R.id.loading_indicator, 11);
        sViewsWithIds.put(R.id.txt_api_access, 12);
    }

    public long dirtyFlags = -1;

    public SettingsBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and shared by the superclass and the included bindings.
    private SettingsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed fields, the four action buttons with localFieldIds 0 to 3; the two headers
        // are contained but not observed, so their changes never reach onFieldChange.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[2]
                , (FrameLayout) bindings[11]
                , (MenuItemBinding) bindings[6]
                , (MenuItemBinding) bindings[4]
                , (MenuItemBinding) bindings[7]
                , (MenuItemBinding) bindings[8]
                , (Toolbar) bindings[9]
                , (TextView) bindings[12]
                , (TextView) bindings[10]
        );
        this.container.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // The header fields must be assigned before the constructor ends with invalidateAll,
        // because invalidateAll calls into both of them.
        this.appToAppHeader = (DetailBinding) bindings[3];
        setContainedBinding(this.appToAppHeader);
        this.sdkAccessHeader = (DetailBinding) bindings[5];
        setContainedBinding(this.sdkAccessHeader);
        setContainedBinding(this.actionButton1);
        setContainedBinding(this.actionButton2);
        setContainedBinding(this.actionButton3);
        setContainedBinding(this.actionButton4);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; the included bindings follow in the same order as in
        // invalidateAll and executeBindings, and the first one with pending work ends the check.
        if (appToAppHeader.hasPendingBindings()) {
            return true;
        }
        if (actionButton2.hasPendingBindings()) {
            return true;
        }
        if (sdkAccessHeader.hasPendingBindings()) {
            return true;
        }
        if (actionButton1.hasPendingBindings()) {
            return true;
        }
        if (actionButton3.hasPendingBindings()) {
            return true;
        }
        if (actionButton4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x20 drops earlier bits, which loses nothing here because 0x20 alone
            // passes both masks tested in executeBindings.
            dirtyFlags = 0x20L;
        }
        appToAppHeader.invalidateAll();
        actionButton2.invalidateAll();
        sdkAccessHeader.invalidateAll();
        actionButton1.invalidateAll();
        actionButton3.invalidateAll();
        actionButton4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // For fieldId 0, localFieldId N maps to dirty bit 1 << N: action button 1 to 0x1
                // up to action button 4 to 0x8; any other fieldId returns false and leaves the
                // flags unchanged.
                return onChangeActionButton1((app.databinding.MenuItemBinding) object, fieldId);
            case 1:
                return onChangeActionButton2((app.databinding.MenuItemBinding) object, fieldId);
            case 2:
                return onChangeActionButton3((app.databinding.MenuItemBinding) object, fieldId);
            case 3:
                return onChangeActionButton4((app.databinding.MenuItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeActionButton1(app.databinding.MenuItemBinding ActionButton1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActionButton2(app.databinding.MenuItemBinding ActionButton2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActionButton3(app.databinding.MenuItemBinding ActionButton3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActionButton4(app.databinding.MenuItemBinding ActionButton4, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DeveloperViewModel viewModel) {
        // The field is written before the flag so the next pass reads the new view model; bit 0x10
        // falls inside the 0x30 mask but not the 0x20 one, so only the switch states are
        // refreshed.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(137);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        boolean sdkAccessEnabled = false;
        boolean allowThirdParty = false;

        synchronized (this) {
            // Copying and clearing under the lock means a change arriving while views are updated
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DeveloperViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x30L) != 0) {

            // With no view model both flags stay false, so the two switches are shown unchecked.
            if (viewModel != null) {
                sdkAccessEnabled = viewModel.sdkAccessEnabled;
                allowThirdParty = viewModel.allowThirdParty;
            }
        }

        // Constant texts are only bound after invalidateAll().
        if ((dirtyFlags & 0x20L) != 0) {
            ViewTextBinder2.setTextFromResource(getRoot(), R.string.settings_app2app, appToAppHeader);
            ViewTextBinder2.setTextFromResource(getRoot(), R.string.sdk_access, sdkAccessHeader);
            ResourceTextBinder.setTextFromResource(getRoot(), R.string.settings_sdk_access_allow, actionButton1);
            // Only the first two action buttons show a switch; the third and fourth get text only.
            actionButton1.setShowSwitch(true);
            ResourceTextBinder.setTextFromResource(getRoot(), R.string.settings_app2app_allow, actionButton2);
            actionButton2.setShowSwitch(true);
            ResourceTextBinder.setTextFromResource(getRoot(), R.string.show_credentials, actionButton3);
            ResourceTextBinder.setTextFromResource(getRoot(), R.string.manage_accesstokens, actionButton4);
        }
        // Example: after construction and setViewModel the snapshot is 0x30, so texts and switches
        // are both set; a later setViewModel alone gives 0x10, which skips the texts but still
        // updates the switches.
        if ((dirtyFlags & 0x30L) != 0) {
            actionButton1.setChecked(sdkAccessEnabled);
            actionButton2.setChecked(allowThirdParty);
        }
        appToAppHeader.executePendingBindings();
        actionButton2.executePendingBindings();
        sdkAccessHeader.executePendingBindings();
        actionButton1.executePendingBindings();
        actionButton3.executePendingBindings();
        actionButton4.executePendingBindings();
    }

}
