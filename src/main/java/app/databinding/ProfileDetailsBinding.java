/*
 * Concrete binding for a user profile form: a save button, three menu items, two section headers
 * and four text fields for email, first name, last name and helped-by name, backed by a
 * ProfileViewModel and a Boolean flag. setSelection and setFlag store their value, set a dirty bit
 * and request a rebind. executeBindings reads both, shows or hides the contact block from the
 * flag, fills the fields from the edited user and locks most of them for restricted roles. Field
 * edits flow back into the edited user through inverse listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import com.mividex.pinbox.mpos.R;

import app.model.User;
import app.model.UserRole;
import profile.ProfileViewModel;

public class ProfileDetailsBinding extends SettingsFormBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-two slots: slot 1, an inner linear layout, hosts nine includes in slots 11 to 19
        // (menu items, headers and text fields); FrameLayout slot 10 hosts the button include in
        // slot 20, and the toolbar sits in slot 21.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1,
            new String[]{"rabo_menu_item", "rabo_header", "rabo_menu_item", "rabo_menu_item", "rabo_header", "rabo_textfield", "rabo_textfield", "rabo_textfield", "rabo_textfield"},
            new int[]{11, 12, 13, 14, 15, 16, 17, 18, 19},
            new int[]{R.layout.rabo_menu_item, R.layout.rabo_header, R.layout.rabo_menu_item, R.layout.rabo_menu_item, R.layout.rabo_header, R.layout.rabo_textfield, R.layout.rabo_textfield, R.layout.rabo_textfield, R.layout.rabo_textfield});
        sIncludes.setIncludes(10,
            new String[]{"rabo_button"},
            new int[]{20},
            new int[]{R.layout.rabo_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 21);
    }

    /**
     * Each holds the inverse listener last registered on its text field, which is passed as the
     * old listener to setBindingInverseListener so it can be replaced.
     */
    public InverseBindingListener mOldEmailAttrChanged;
    public InverseBindingListener mOldFirstNameAttrChanged;
    public InverseBindingListener mOldLastNameAttrChanged;
    public InverseBindingListener mOldHelpedByAttrChanged;

    // two-way bindings: write the edited text back into the edited user
    public ViewDataBinding.PropertyChangedInverseListener emailAttrChanged = new ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
            // Reads mHint from the email field binding as the edited value; when there is no
            // selection or no edited user, the value is dropped and nothing is written.
            String callbackArg = mboundView16.mHint;
            ProfileViewModel selection = mSelection;
            if (selection != null) {
                User editedUser = selection.getEditedUser();
                if (editedUser != null) {
                    editedUser.setEmail(callbackArg);
                }
            }
        }
    };
    /**
     * Same pattern for the first name field in slot 17, writing through setFirstName.
     */
    public ViewDataBinding.PropertyChangedInverseListener firstNameAttrChanged = new ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
            String callbackArg = mboundView17.mHint;
            ProfileViewModel selection = mSelection;
            if (selection != null) {
                User editedUser = selection.getEditedUser();
                if (editedUser != null) {
                    editedUser.setFirstName(callbackArg);
                }
            }
        }
    };
    /**
     * Same pattern for the last name field in slot 18, writing through setLastName.
     */
    public ViewDataBinding.PropertyChangedInverseListener lastNameAttrChanged = new ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
            String callbackArg = mboundView18.mHint;
            ProfileViewModel selection = mSelection;
            if (selection != null) {
                User editedUser = selection.getEditedUser();
                if (editedUser != null) {
                    editedUser.setLastName(callbackArg);
                }
            }
        }
    };
    /**
     * Same pattern for the helped-by field in slot 19, but the value lands in the user's receipt
     * name.
     */
    public ViewDataBinding.PropertyChangedInverseListener helpedByAttrChanged = new ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
            String callbackArg = mboundView19.mHint;
            ProfileViewModel selection = mSelection;
            if (selection != null) {
                User editedUser = selection.getEditedUser();
                if (editedUser != null) {
                    editedUser.setReceiptName(callbackArg);
                }
            }
        }
    };

    /**
     * Bits 0x1 to 0x8 record whole-object changes in the four observed included bindings, 0x10 a
     * new flag, 0x20 a new selection and 0x40 a full invalidate; executeBindings also marks 0x80
     * or 0x100 in its local copy.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    // views
    @NonNull
    public final FrameLayout mboundView10;
    /**
     * Section header bindings; slot 12 receives the login text and slot 15 the contact text.
     */
    public final DetailBinding mboundView12;
    public final DetailBinding mboundView15;
    /**
     * Text field bindings for email, first name, last name and helped-by, in slots 16 to 19.
     */
    public final EditTextBinding mboundView16;
    public final EditTextBinding mboundView17;
    public final EditTextBinding mboundView18;
    public final EditTextBinding mboundView19;
    /**
     * These spacers and the text view in slot 8 are shown or hidden together with the contact
     * fields.
     */
    @NonNull
    public final Space mboundView2;
    @NonNull
    public final Space mboundView3;
    @NonNull
    public final Space mboundView4;
    @NonNull
    public final Space mboundView5;
    @NonNull
    public final Space mboundView6;
    @NonNull
    public final Space mboundView7;
    @NonNull
    public final TextView mboundView8;
    @NonNull
    public final Space mboundView9;

    public ProfileDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    /**
     * localFieldCount 4 matches the four cases of onFieldChange; the base receives the button, the
     * menu items in slots 13, 11 and 14, and the toolbar.
     */
    private ProfileDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (RaboButtonBinding) bindings[20]
            , (MenuItemBinding) bindings[13]
            , (MenuItemBinding) bindings[11]
            , (MenuItemBinding) bindings[14]
            , (Toolbar) bindings[21]
            );
        // Links each included binding to this one so that its rebinds run as part of this
        // binding's passes.
        setContainedBinding(this.headerItem);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.mboundView10 = (FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (DetailBinding) bindings[12];
        setContainedBinding(this.mboundView12);
        this.mboundView15 = (DetailBinding) bindings[15];
        setContainedBinding(this.mboundView15);
        this.mboundView16 = (EditTextBinding) bindings[16];
        setContainedBinding(this.mboundView16);
        this.mboundView17 = (EditTextBinding) bindings[17];
        setContainedBinding(this.mboundView17);
        this.mboundView18 = (EditTextBinding) bindings[18];
        setContainedBinding(this.mboundView18);
        this.mboundView19 = (EditTextBinding) bindings[19];
        setContainedBinding(this.mboundView19);
        this.mboundView2 = (Space) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Space) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Space) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Space) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Space) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (Space) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (Space) bindings[9];
        this.mboundView9.setTag(null);
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        setContainedBinding(this.thirdItem);
        root.setTag(R.id.dataBinding, this);
        // Leaves 0x40 set, so the first pass binds all the fixed strings and listeners.
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first, then each included binding; the first pending one
        // short-circuits the check.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.secondItem.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView12.hasPendingBindings()) {
            return true;
        }
        if (this.firstItem.hasPendingBindings()) {
            return true;
        }
        if (this.thirdItem.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView15.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView16.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView17.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView18.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView19.hasPendingBindings()) {
            return true;
        }
        if (this.headerItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 is enough, because the visibility, selection and setup masks
                // (0x50, 0x60 and 0x40) all contain it.
                mDirtyFlags = 0x40L;
        }
        this.secondItem.invalidateAll();
        this.mboundView12.invalidateAll();
        this.firstItem.invalidateAll();
        this.thirdItem.invalidateAll();
        this.mboundView15.invalidateAll();
        this.mboundView16.invalidateAll();
        this.mboundView17.invalidateAll();
        this.mboundView18.invalidateAll();
        this.mboundView19.invalidateAll();
        this.headerItem.invalidateAll();
        requestRebind();
    }

    /**
     * Storing the flag and setting 0x10 makes the next pass recompute the visibility of the
     * contact block.
     */
    @Override
    public void setFlag(@Nullable Boolean Flag) {
        this.mFlag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    /**
     * Setting 0x20 makes the next pass re-read labels, read-only states and the biometrics switch
     * from the model.
     */
    @Override
    public void setSelection(@Nullable ProfileViewModel Selection) {
        this.mSelection = Selection;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the header button, and 1 to 3 are menu item bindings; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderItem((RaboButtonBinding) object, fieldId);
            case 1 :
                return onChangeFingerprintMenuItem((MenuItemBinding) object, fieldId);
            case 2 :
                return onChangePasscodeMenuItem((MenuItemBinding) object, fieldId);
            case 3 :
                return onChangeMenuItemBinding((MenuItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderItem(RaboButtonBinding HeaderItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFingerprintMenuItem(MenuItemBinding FingerprintMenuItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasscodeMenuItem(MenuItemBinding PasscodeMenuItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuItemBinding(MenuItemBinding MenuItemBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean flag = this.mFlag;
        ProfileViewModel selection = this.mSelection;
        // 0x10: flag changed, 0x20: selection changed, 0x40: full rebind
        long visibilityFlags = dirtyFlags & 0x50L;
        boolean restrictedRole = false;
        int visibility;
        // For example, setFlag(false) gives dirtyFlags 0x10, and 0x10 & 0x50 is nonzero, so
        // flagValue is false and visibility is GONE. A null flag unboxes to false as well, so
        // after the first full pass with no flag set, these views start hidden.
        if (visibilityFlags != 0L) {
            boolean flagValue = ViewDataBinding.safeUnbox(flag);
            if (visibilityFlags != 0L) {
                // Records in the local copy which branch was taken; the inner test always holds at
                // this point.
                dirtyFlags |= flagValue ? 0x100L : 0x80L;
            }
            if (!flagValue) {
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }
        } else {
            visibility = View.VISIBLE;
        }
        // 0x60 matches a new selection or a full pass; with a null selection, biometrics is false
        // and all four labels are null.
        long selectionFlags = dirtyFlags & 0x60L;
        String email = null;
        String firstName;
        String helpedBy;
        String lastName;
        boolean biometricsEnabled;
        if (selectionFlags != 0L) {
            User editedUser;
            if (selection != null) {
                biometricsEnabled = selection.getBiometricsEnabled();
                editedUser = selection.getEditedUser();
                // The role comes from the original user, not the edited one: CONTRACT_OWNER,
                // ADMINISTRATOR and USER_PLUS keep restrictedRole false, and any other role locks
                // the first name, last name and helped-by fields.
                UserRole role = UserRole.Companion.fromName(selection.getOriginalUser().getUserRole());
                switch (role) {
                    case CONTRACT_OWNER:
                    case ADMINISTRATOR:
                    case USER_PLUS:
                        break;
                    default:
                        restrictedRole = true;
                        break;
                }
            } else {
                biometricsEnabled = false;
                editedUser = null;
            }
            if (editedUser != null) {
                lastName = editedUser.getLastName();
                helpedBy = editedUser.getReceiptName();
                email = editedUser.getEmail();
                firstName = editedUser.getFirstName();
            } else {
                lastName = null;
                firstName = null;
                helpedBy = null;
            }
        } else {
            // Without a selection change these locals are unused, because the label block below is
            // skipped and the fields keep their earlier values.
            biometricsEnabled = false;
            lastName = null;
            firstName = null;
            helpedBy = null;
        }
        // One-time setup on a full pass: titles and texts from string resources, inverse
        // listeners, email locked read-only, the second item made non-clickable and the third item
        // given a switch.
        long initFlags = dirtyFlags & 0x40L;
        if (initFlags != 0L) {
            ViewTextBinder.bindStringResource(getRoot(), R.string.save, this.headerItem);
            ViewTextBinder2.setTextFromResource(getRoot(), R.string.login_and_account, this.mboundView12);
            ViewTextBinder2.setTextFromResource(getRoot(), R.string.user_detail_contact, this.mboundView15);
            TitleResourceBinder.setTitleFromResource(getRoot(), R.string.email_address, this.mboundView16);
            ViewTitleUtils.setTitle(getRoot(), R.string.email_address, this.mboundView16);
            ViewDataBinding.setBindingInverseListener(this.mboundView16, mOldEmailAttrChanged, emailAttrChanged);
            this.mboundView16.setReadOnly(true);
            TitleResourceBinder.setTitleFromResource(getRoot(), R.string.settings_label_firstname, this.mboundView17);
            ViewTitleUtils.setTitle(getRoot(), R.string.settings_label_firstname, this.mboundView17);
            ViewDataBinding.setBindingInverseListener(this.mboundView17, mOldFirstNameAttrChanged, firstNameAttrChanged);
            TitleResourceBinder.setTitleFromResource(getRoot(), R.string.settings_label_lastname, this.mboundView18);
            ViewTitleUtils.setTitle(getRoot(), R.string.settings_label_lastname, this.mboundView18);
            ViewDataBinding.setBindingInverseListener(this.mboundView18, mOldLastNameAttrChanged, lastNameAttrChanged);
            TitleResourceBinder.setTitleFromResource(getRoot(), R.string.user_detail_helped_by, this.mboundView19);
            ViewTitleUtils.setTitle(getRoot(), R.string.user_detail_helped_by, this.mboundView19);
            ViewDataBinding.setBindingInverseListener(this.mboundView19, mOldHelpedByAttrChanged, helpedByAttrChanged);
            ResourceTextBinder.setTextFromResource(getRoot(), R.string.settings_change_pass_code, this.firstItem);
            ResourceTextBinder.setTextFromResource(getRoot(), R.string.contract_details_contract_number, this.secondItem);
            this.secondItem.setNonClickable(true);
            ResourceTextBinder.setTextFromResource(getRoot(), R.string.settings_use_fingerprint, this.thirdItem);
            this.thirdItem.setShowSwitch(true);
        }
        // Visibility is applied only when the flag changed or on a full pass; mboundView12 and the
        // menu items are never hidden here.
        if ((dirtyFlags & 0x50L) != 0L) {
            this.mboundView10.setVisibility(visibility);
            this.mboundView15.getRoot().setVisibility(visibility);
            this.mboundView16.getRoot().setVisibility(visibility);
            this.mboundView17.getRoot().setVisibility(visibility);
            this.mboundView18.getRoot().setVisibility(visibility);
            this.mboundView19.getRoot().setVisibility(visibility);
            this.mboundView2.setVisibility(visibility);
            this.mboundView3.setVisibility(visibility);
            this.mboundView4.setVisibility(visibility);
            this.mboundView5.setVisibility(visibility);
            this.mboundView6.setVisibility(visibility);
            this.mboundView7.setVisibility(visibility);
            this.mboundView8.setVisibility(visibility);
            this.mboundView9.setVisibility(visibility);
        }
        // On a selection change, the email field stays read-only from setup, while the other three
        // follow restrictedRole and the third item's switch follows biometricsEnabled.
        if (selectionFlags != 0L) {
            this.mboundView16.setLabel(email);
            this.mboundView17.setLabel(firstName);
            this.mboundView17.setReadOnly(restrictedRole);
            this.mboundView18.setLabel(lastName);
            this.mboundView18.setReadOnly(restrictedRole);
            this.mboundView19.setLabel(helpedBy);
            this.mboundView19.setReadOnly(restrictedRole);
            this.thirdItem.setChecked(biometricsEnabled);
        }
        // Updated after registration, so that each setBindingInverseListener call above receives
        // the previously registered listener as the old one.
        if (initFlags != 0L) {
            this.mOldEmailAttrChanged = emailAttrChanged;
            this.mOldFirstNameAttrChanged = firstNameAttrChanged;
            this.mOldLastNameAttrChanged = lastNameAttrChanged;
            this.mOldHelpedByAttrChanged = helpedByAttrChanged;
        }
        // Flushes each included binding in the same pass, so their own pending changes also reach
        // the screen now.
        executeBindingsOn(this.secondItem);
        executeBindingsOn(this.mboundView12);
        executeBindingsOn(this.firstItem);
        executeBindingsOn(this.thirdItem);
        executeBindingsOn(this.mboundView15);
        executeBindingsOn(this.mboundView16);
        executeBindingsOn(this.mboundView17);
        executeBindingsOn(this.mboundView18);
        executeBindingsOn(this.mboundView19);
        executeBindingsOn(this.headerItem);
    }
}
