/*
 * Binding for a user details form in which a header, four text fields and a navigation button are
 * included layouts, each with its own child binding, and a ToolbarModel supplies their values.
 * executeBindings reads the model's plain getters and two LiveData values, registers observers on
 * those LiveData, writes text and the button's disabled state, then runs each child binding. Edits
 * flow back through four inverse listeners that copy a field's mHint into the model. Bits: 0x1
 * navigation bar, 0x2 nextEnabled, 0x4 display name, 0x8 model, 0x10 full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mividex.pinbox.mpos.R;

import newuser.ToolbarModel;

public class UserDetailsBinding extends BaseUserDetailsBinding {

    // Binding fields
    public long dirtyFlags = -1;
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;

    static {
        // Nine binding slots. Slot 0, the root, includes the button layout at slot 7; slot 1, the
        // inner LinearLayout, includes the header at slot 2 and the four text fields at slots 3 to
        // 6; the toolbar id maps to slot 8.
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(0, new String[]{"rabo_button"}, new int[]{7}, new int[]{R.layout.rabo_button});
        includedLayouts.setIncludes(1, new String[]{"rabo_header", "rabo_textfield", "rabo_textfield", "rabo_textfield", "rabo_textfield"}, new int[]{2, 3, 4, 5, 6},
                new int[]{R.layout.rabo_header, R.layout.rabo_textfield, R.layout.rabo_textfield, R.layout.rabo_textfield, R.layout.rabo_textfield});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.toolbar, 8);
    }

    // Source objects
    public InverseBindingListener emailBinding;
    /**
     * These hold the listener currently attached to each field. They start null and are set after
     * the first full rebind, so setBindingInverseListener can swap the old listener for the new
     * one.
     */
    public InverseBindingListener firstNameBinding;
    public InverseBindingListener lastNameBinding;
    public InverseBindingListener helpedByBinding;

    /**
     * When the email field binding reports a change to the watched property, its mHint is copied
     * into the model through setName; with no model the edit is dropped.
     */
    public ViewDataBinding.PropertyChangedInverseListener emailListener = new ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
            String value = emailField.mHint;
            ToolbarModel model_ = model;
            boolean javaLangObjectNull = model_ != null;
            if (javaLangObjectNull) {
                model_.setName(value);
            }
        }
    };
    /**
     * Same pattern, writing to setFirstName.
     */
    public ViewDataBinding.PropertyChangedInverseListener firstNameListener = new ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
            String value = firstNameField.mHint;
            ToolbarModel model_ = model;
            boolean javaLangObjectNull = model_ != null;
            if (javaLangObjectNull) {
                model_.setFirstName(value);
            }
        }
    };
    /**
     * Same pattern, writing to setLastName.
     */
    public ViewDataBinding.PropertyChangedInverseListener lastNameListener = new ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
            String value = lastNameField.mHint;
            ToolbarModel model_ = model;
            boolean javaLangObjectNull = model_ != null;
            if (javaLangObjectNull) {
                model_.setLastName(value);
            }
        }
    };
    /**
     * Unlike the others, this writes into the MutableLiveData from getDisplayName, so it needs
     * both the model and that LiveData to be non-null; setValue must run on the main thread.
     */
    public ViewDataBinding.PropertyChangedInverseListener helpedByListener = new ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
            String value = helpedByField.mHint;
            ToolbarModel model_ = model;
            boolean javaLangObjectNull = model_ != null;
            if (javaLangObjectNull) {
                MutableLiveData<String> helpedByCron = model_.getDisplayName();

                javaLangObjectNull = (helpedByCron) != (null);
                if (javaLangObjectNull) {
                    // Push the edited text into the model's LiveData
                    helpedByCron.setValue(value);
                }
            }
        }
    };

    /**
     * Manages UI for user details
     */
    public UserDetailsBinding(DataBindingComponent bindingComponent, View view) {
        // Nine slots: includedLayouts makes the included layouts come back as child bindings, and
        // viewIdMap covers the toolbar.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, includedLayouts, viewIdMap));
    }

    private UserDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {

        // Three observed local fields: 0 is the navigation bar binding, 1 the nextEnabled LiveData
        // and 2 the display-name LiveData, matching the cases in onFieldChange.
        super(bindingComponent, view, 3, (RaboButtonBinding) bindings[7]
                , (Toolbar) bindings[8]
        );

        ViewDataBinding _emailBinding = navigationBar;
        if (_emailBinding != null) {
            // Links each included binding to this one as its container; each later child is linked
            // the same way.
            setContainedBinding(_emailBinding);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);

        // The final child fields are assigned here, after super, and must be set before
        // invalidateAll below, which calls into each of them.
        headerBinding = (DetailBinding) bindings[2];

        ViewDataBinding _emailBinding1 = headerBinding;
        if (_emailBinding1 != null) {
            setContainedBinding(_emailBinding1);
        }

        emailField = (EditTextBinding) bindings[3];
        ViewDataBinding _emailBinding2 = emailField;
        if (_emailBinding2 != null) {
            setContainedBinding(_emailBinding2);
        }

        firstNameField = (EditTextBinding) bindings[4];
        ViewDataBinding _emailBinding3 = firstNameField;
        if (_emailBinding3 != null) {
            setContainedBinding(_emailBinding3);
        }

        lastNameField = (EditTextBinding) bindings[5];
        ViewDataBinding _emailBinding4 = lastNameField;
        if (_emailBinding4 != null) {
            setContainedBinding(_emailBinding4);
        }

        helpedByField = (EditTextBinding) bindings[6];
        ViewDataBinding _emailBinding5 = helpedByField;
        if (_emailBinding5 != null) {
            setContainedBinding(_emailBinding5);
        }

        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);

        // Passes the owner down to all six child bindings so that their LiveData observers follow
        // the same lifecycle.
        headerBinding.setLifecycleOwner(lifecycleOwner);
        emailField.setLifecycleOwner(lifecycleOwner);
        firstNameField.setLifecycleOwner(lifecycleOwner);
        lastNameField.setLifecycleOwner(lifecycleOwner);
        helpedByField.setLifecycleOwner(lifecycleOwner);
        navigationBar.setLifecycleOwner(lifecycleOwner);
    }

    public final EditTextBinding emailField;
    public final EditTextBinding firstNameField;
    public final EditTextBinding lastNameField;

    public final EditTextBinding helpedByField;

    public final DetailBinding headerBinding;

    @Override
    public void setModel(@Nullable ToolbarModel value) {
        this.model = value;
        synchronized (this) {
            // Only 0x8 is set. On the next executeBindings, updateLiveDataRegistration replaces
            // the old model's LiveData observers.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(137);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so changes that arrive during the bind set
        // new bits for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // model.email
        String modelEmail = null;
        // model.nextEnabled
        LiveData<Boolean> modelNextEnabled = null;
        // model.helpedBy
        LiveData<String> modelCron = null;
        // model
        ToolbarModel model = this.model;
        // model.firstName
        String modelFirstName = null;
        // model.lastName
        String modelLastName = null;
        // model.nextEnabled.getValue()
        boolean modelNextEnabledGetValue = false;
        // model.helpedBy != null
        boolean modelCronJavaLangObjectNull = false;
        // model.helpedBy.getValue()
        String modelCronGetValue = null;

        // 0x1e covers nextEnabled, display name, model and full rebind; a change that sets only
        // 0x1 skips all model reads.
        if ((dirtyFlags & 0x1eL) != 0) {

            // The plain strings are reread only when the model itself changed or on a full rebind,
            // since nothing observes them here.
            if ((dirtyFlags & 0x18L) != 0) {
                if (model != null) {
                    modelLastName = model.getLastName();
                    modelFirstName = model.getFirstName();
                    modelEmail = model.getName();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (model != null) {
                    // read model.nextEnabled
                    modelNextEnabled = model.getNextEnabled();
                }
                // Moves the slot 1 observation to the current LiveData, or stops observing when it
                // is null, so that later changes set 0x2 through onFieldChange.
                updateLiveDataRegistration(1, modelNextEnabled);


                // safeUnbox maps a null LiveData or a null value to false; for example, a model
                // with no nextEnabled value leaves the button disabled.
                modelNextEnabledGetValue = ViewDataBinding.safeUnbox(modelNextEnabled != null ? modelNextEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (model != null) {
                    // read model.helpedBy
                    modelCron = model.getDisplayName();
                }
                // Slot 2 observation works the same way and feeds 0x4.
                updateLiveDataRegistration(2, modelCron);


                modelCronJavaLangObjectNull = (modelCron) != (null);
                if (modelCronJavaLangObjectNull) {
                    modelCronGetValue = modelCron.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {
            // One-time setup on a full rebind: titles from string resources, the email input type
            // and the inverse listeners.
            ViewTextBinder.bindStringResource(mRoot, R.string.next, this.navigationBar);
            ViewTextBinder2.setTextFromResource(mRoot, R.string.contract_details, this.headerBinding);
            TitleResourceBinder.setTitleFromResource(mRoot, R.string.email_address, this.emailField);
            // Receives the previously attached listener, which is null on the first pass, and the
            // new one.
            ViewDataBinding.setBindingInverseListener(this.emailField, emailBinding, emailListener);
            ViewTitleUtils.setTitle(mRoot, R.string.email_address, this.emailField);
            this.emailField.setInputType(32);
            TitleResourceBinder.setTitleFromResource(mRoot, R.string.settings_label_firstname, this.firstNameField);
            ViewDataBinding.setBindingInverseListener(this.firstNameField, firstNameBinding, firstNameListener);
            ViewTitleUtils.setTitle(mRoot, R.string.settings_label_firstname, this.firstNameField);
            TitleResourceBinder.setTitleFromResource(mRoot, R.string.settings_label_lastname, this.lastNameField);
            ViewDataBinding.setBindingInverseListener(this.lastNameField, lastNameBinding, lastNameListener);
            ViewTitleUtils.setTitle(mRoot, R.string.settings_label_lastname, this.lastNameField);
            TitleResourceBinder.setTitleFromResource(mRoot, R.string.user_detail_helped_by, this.helpedByField);
            ViewDataBinding.setBindingInverseListener(this.helpedByField, helpedByBinding, helpedByListener);
            ViewTitleUtils.setTitle(mRoot, R.string.name_on_receipt, this.helpedByField);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The button is disabled whenever nextEnabled is not true.
            this.navigationBar.setDisabled(!modelNextEnabledGetValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.emailField.setText(modelEmail);
            this.firstNameField.setText(modelFirstName);
            this.lastNameField.setText(modelLastName);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // helpedByField shows the display-name LiveData value; with no LiveData it is set to
            // null.
            this.helpedByField.setText(modelCronGetValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Remembered so that the next full rebind passes these as the old listeners.
            this.emailBinding = this.emailListener;
            this.firstNameBinding = this.firstNameListener;
            this.lastNameBinding = this.lastNameListener;
            this.helpedByBinding = this.helpedByListener;
        }

        // Children run after this binding's own writes, so their views see the texts set above.
        headerBinding.executePendingBindings();
        emailField.executePendingBindings();
        firstNameField.executePendingBindings();
        lastNameField.executePendingBindings();
        helpedByField.executePendingBindings();
        navigationBar.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work makes the whole form pending.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (emailField.hasPendingBindings()) {
            return true;
        }
        if (firstNameField.hasPendingBindings()) {
            return true;
        }
        if (lastNameField.hasPendingBindings()) {
            return true;
        }
        if (helpedByField.hasPendingBindings()) {
            return true;
        }
        if (navigationBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with the full-rebind bit, and every child is invalidated as well.
            dirtyFlags = 0x10L;
        }

        headerBinding.invalidateAll();
        emailField.invalidateAll();
        firstNameField.invalidateAll();
        lastNameField.invalidateAll();
        helpedByField.invalidateAll();
        navigationBar.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration; an unknown id returns false.
        switch (localFieldId) {
            case 0: {
                return onChangeNavigationBar((RaboButtonBinding) object, fieldId);
            }
            case 1: {
                return onChangeModelNextEnabled((MutableLiveData<Boolean>) object, fieldId);
            }
            case 2: {
                return onChangeModelCron((MutableLiveData<String>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeNavigationBar(RaboButtonBinding NavigationBar, int fieldId) {
        // Only fieldId 0 is handled; any other id returns false and sets nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelNextEnabled(MutableLiveData<Boolean> ModelNextEnabled, int fieldId) {
        // Sets 0x2 so the next executeBindings rereads nextEnabled and updates the button.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelCron(MutableLiveData<String> ModelCron, int fieldId) {
        // Sets 0x4, so the next executeBindings rereads the display name into helpedByField.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

}
