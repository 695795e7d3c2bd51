/*
 * Pending work is tracked in a 64-bit dirty mask and applied in one executeBindings pass. setTitle
 * sets bit 0x100, invalidateAll sets 0x200 and cascades to the eight included bindings, and a
 * whole-object change in an included binding sets that binding's low bit through onFieldChange.
 * executeBindings snapshots and clears the mask, recomputes the role matches when the title or a
 * full rebind is flagged, loads fixed subtitles only on a full rebind, and then runs each included
 * binding's pending bindings.
 */
package app.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.mividex.pinbox.mpos.BR;
import com.mividex.pinbox.mpos.R;

import app.model.UserRole;

/**
 * Binds the role-selection screen. Each of six select buttons is marked selected when the title
 * equals one UserRole name, and the save button is enabled once the title names a role.
 */
public class RoleSelectBinding extends HeaderBinding3   {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        // Slot layout for mapBindings, 11 slots in all: slot 0 (the root) includes a button at
        // slot 9, slot 1 includes six select buttons at slots 2 to 7 and a role description at
        // slot 8, and the toolbar is found by ID at slot 10.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        includedLayouts.setIncludes(0, new String[] {"rabo_button"}, new int[] {9}, new int[] {com.mividex.pinbox.mpos.R.layout.rabo_button});
        includedLayouts.setIncludes(1, new String[] {"rabo_button_select", "rabo_button_select", "rabo_button_select", "rabo_button_select", "rabo_button_select", "rabo_button_select", "user_role_description"}, new int[] {2, 3, 4, 5, 6, 7, 8}, new int[] {com.mividex.pinbox.mpos.R.layout.rabo_button_select, com.mividex.pinbox.mpos.R.layout.rabo_button_select, com.mividex.pinbox.mpos.R.layout.rabo_button_select, com.mividex.pinbox.mpos.R.layout.rabo_button_select, com.mividex.pinbox.mpos.R.layout.rabo_button_select, com.mividex.pinbox.mpos.R.layout.rabo_button_select, com.mividex.pinbox.mpos.R.layout.user_role_description});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(com.mividex.pinbox.mpos.R.id.toolbar, 10);
    }

    public RoleSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Inflated views and included bindings are gathered into an 11-entry array, and the
        // private constructor casts it slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
    }

    private RoleSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 8 matches the ids 0 to 7 that onFieldChange handles, one for
        // each included binding.
        super(bindingComponent, root, 8
            , (RaboButtonSelectBinding) bindings[3]
            , (RaboButtonSelectBinding) bindings[7]
            , (RaboButtonSelectBinding) bindings[4]
            , (RaboButtonBinding) bindings[9]
            , (StatusBinding) bindings[8]
            , (RaboButtonSelectBinding) bindings[6]
            , (RaboButtonSelectBinding) bindings[5]
            , (RaboButtonSelectBinding) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            );
        // All eight included bindings are linked to this binding before invalidateAll below, which
        // calls into each of them.
        setContainedBinding(this.nameField);
        setContainedBinding(this.emailField);
        setContainedBinding(this.phoneField);
        setContainedBinding(this.addressField);
        setContainedBinding(this.headerBar);
        setContainedBinding(this.cityField);
        setContainedBinding(this.zipField);
        setContainedBinding(this.searchView);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        setRootTag(root);
        // The field initializer ran after the superclass constructor, so mDirtyFlags is all ones
        // here until invalidateAll replaces it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not OR-ed, so any pending title or child bits become 0x200;
                // executeBindings still recomputes the title matches because it tests the 0x300
                // mask.
                mDirtyFlags = 0x200L;
        }
        // Each included binding is marked for its own full rebind, which the executeBindingsOn
        // calls at the end of executeBindings carry out.
        addressField.invalidateAll();
        nameField.invalidateAll();
        phoneField.invalidateAll();
        zipField.invalidateAll();
        cityField.invalidateAll();
        emailField.invalidateAll();
        searchView.invalidateAll();
        headerBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock, and the eight included bindings are checked
            // afterwards outside it; any one with pending work makes the result true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (addressField.hasPendingBindings()) {
            return true;
        }
        if (nameField.hasPendingBindings()) {
            return true;
        }
        if (phoneField.hasPendingBindings()) {
            return true;
        }
        if (zipField.hasPendingBindings()) {
            return true;
        }
        if (cityField.hasPendingBindings()) {
            return true;
        }
        if (emailField.hasPendingBindings()) {
            return true;
        }
        if (searchView.hasPendingBindings()) {
            return true;
        }
        if (headerBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // OR keeps other pending bits. The title is stored before the bit is set, so the pass
            // this bit triggers reads the new value.
            mDirtyFlags |= 0x100L;
        }
        // Reports the change to registered observers under property id 80 before scheduling the
        // rebind.
        notifyPropertyChanged(80);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change from included binding n sets bit 1 << n; for example, id 3 (searchView) sets
        // 0x8 and id 7 (emailField) sets 0x80. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeNameField((RaboButtonSelectBinding) object, fieldId);
            case 1 :
                return onChangeZipField((RaboButtonSelectBinding) object, fieldId);
            case 2 :
                return onChangeCityField((RaboButtonSelectBinding) object, fieldId);
            case 3 :
                return onChangeSearchView((StatusBinding) object, fieldId);
            case 4 :
                return onChangeHeaderBar((RaboButtonBinding) object, fieldId);
            case 5 :
                return onChangeAddressField((RaboButtonSelectBinding) object, fieldId);
            case 6 :
                return onChangePhoneField((RaboButtonSelectBinding) object, fieldId);
            case 7 :
                return onChangeEmailField((RaboButtonSelectBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNameField(RaboButtonSelectBinding NameField, int fieldId) {
        // Only a change reported as BR._all, meaning the whole object, sets the bit and returns
        // true; a change to a single property of the included binding is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeZipField(RaboButtonSelectBinding ZipField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCityField(RaboButtonSelectBinding CityField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchView(StatusBinding SearchView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderBar(RaboButtonBinding HeaderBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressField(RaboButtonSelectBinding AddressField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneField(RaboButtonSelectBinding PhoneField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailField(RaboButtonSelectBinding EmailField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and zeroed under the lock, so a setTitle that arrives during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, outside the lock, so every comparison below uses the same title value.
        java.lang.String title = mTitle;
        int titleCompareToFINANCEName = 0;
        int titleCompareToCONTRACTOWNERName = 0;
        int titleCompareToUSERPLUSName = 0;
        int titleCompareToADMINISTRATORName = 0;
        int titleCompareToUSERBASICName = 0;
        int titleCompareToUSERREGISTERName = 0;
        boolean titleEmpty = false;
        boolean titledonEqualsFINANCEName = false;
        boolean titledonEqualsCONTRACTOWNERName = false;
        boolean titledonEqualsUSERPLUSName = false;
        boolean titledonEqualsADMINISTRATORName = false;
        boolean titledonEqualsUSERBASICName = false;
        boolean titledonEqualsUSERREGISTERName = false;

        // 0x300 covers the title bit 0x100 and the full-rebind bit 0x200; a change only in an
        // included binding, such as 0x8, skips both this recompute and the setSelected calls
        // below.
        if ((dirtyFlags & 0x300L) != 0) {
            // without a title every comparison stays 0, so every role counts as matching
            if (title != null) {
                // compareTo returns 0 only for an exact, case-sensitive match against the enum
                // constant's name, so "user_plus" matches no role.
                titleCompareToFINANCEName = title.compareTo(UserRole.FINANCE.name());
                titleCompareToCONTRACTOWNERName = title.compareTo(UserRole.CONTRACT_OWNER.name());
                titleCompareToUSERPLUSName = title.compareTo(UserRole.USER_PLUS.name());
                titleCompareToADMINISTRATORName = title.compareTo(UserRole.ADMINISTRATOR.name());
                titleCompareToUSERBASICName = title.compareTo(UserRole.USER_BASIC.name());
                titleCompareToUSERREGISTERName = title.compareTo(UserRole.USER_REGISTER.name());
            }
            titleEmpty = TextUtils.isEmpty(title);
            // Example: a title of "USER_PLUS" compares to 0 only against USER_PLUS, so only that
            // flag becomes true and only phoneField is selected below.
            titledonEqualsFINANCEName = titleCompareToFINANCEName == 0;
            titledonEqualsCONTRACTOWNERName = titleCompareToCONTRACTOWNERName == 0;
            titledonEqualsUSERPLUSName = titleCompareToUSERPLUSName == 0;
            titledonEqualsADMINISTRATORName = titleCompareToADMINISTRATORName == 0;
            titledonEqualsUSERBASICName = titleCompareToUSERBASICName == 0;
            titledonEqualsUSERREGISTERName = titleCompareToUSERREGISTERName == 0;
        }
        // The fixed subtitles and the save label are loaded from resources only on a full rebind,
        // since no setter in this binding changes them.
        if ((dirtyFlags & 0x200L) != 0) {
            this.cityField.setSubtitle(getRoot().getResources().getString(R.string.role_admin));
            this.nameField.setSubtitle(getRoot().getResources().getString(R.string.role_register));
            this.zipField.setSubtitle(getRoot().getResources().getString(R.string.role_administration));
            this.addressField.setSubtitle(getRoot().getResources().getString(R.string.role_owner));
            ViewTextBinder.bindStringResource(getRoot(), R.string.save, this.headerBar);
            this.emailField.setSubtitle(getRoot().getResources().getString(R.string.role_salesman));
            this.phoneField.setSubtitle(getRoot().getResources().getString(R.string.role_manager));
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // Role mapping, as the role screen reads the rows: city->ADMINISTRATOR,
            // name->USER_REGISTER, zip->FINANCE, address->CONTRACT_OWNER, email->USER_BASIC,
            // phone->USER_PLUS. For example, a title of "FINANCE" selects only zipField.
            this.cityField.setSelected(titledonEqualsADMINISTRATORName);
            this.nameField.setSelected(titledonEqualsUSERREGISTERName);
            this.zipField.setSelected(titledonEqualsFINANCEName);
            this.addressField.setSelected(titledonEqualsCONTRACTOWNERName);
            // A null or empty title disables the button; a chosen role (a non-empty title) enables it.
            this.headerBar.setDisabled(titleEmpty);
            this.emailField.setSelected(titledonEqualsUSERBASICName);
            this.phoneField.setSelected(titledonEqualsUSERPLUSName);
        }
        // Included bindings run after the setters above, so each applies its new subtitle,
        // selected or disabled state in this same pass.
        executeBindingsOn(addressField);
        executeBindingsOn(nameField);
        executeBindingsOn(phoneField);
        executeBindingsOn(zipField);
        executeBindingsOn(cityField);
        executeBindingsOn(emailField);
        executeBindingsOn(searchView);
        executeBindingsOn(headerBar);
    }
    // bits 0-7: included bindings, 0x100: title, 0x200: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
