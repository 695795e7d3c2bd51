/*
 * Binds the login screen: it observes four child bindings, holds a LoginViewModel login handler
 * and a StateListener view model, and feeds the handler's label and hint into the form while
 * passing the view model to the input section. Setters and child change callbacks each set one bit
 * in mDirtyFlags and request a rebind; executeBindings reads and clears those bits, applies only
 * the groups whose bits are set, then runs every child's pending bindings. A property listener on
 * the text field sends its value back to the handler, forming a two-way link.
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
import androidx.lifecycle.LifecycleOwner;

import app.viewmodel2.StateListener;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.login.LoginViewModel;

public class LoginBinding2 extends LoginBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots; the key pad include sits in the view at slot 1 as slot 6, and the text
        // field, code input and button text includes sit in the view at slot 2 as slots 3, 4 and
        // 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"rabo_key_pad"},
            new int[] {6},
            new int[] {R.layout.rabo_key_pad});
        sIncludes.setIncludes(2, 
            new String[] {"rabo_textfield", "rabo_code_input", "rabo_button_text"},
            new int[] {3, 4, 5},
            new int[] {R.layout.rabo_textfield,
                R.layout.rabo_code_input,
                R.layout.rabo_button_text});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.txt_email, 9);
        sViewsWithIds.put(R.id.divider_email_code, 10);
        sViewsWithIds.put(R.id.divider_code_button, 11);
    }

    // listener currently registered on the text field, replaced on rebind
    public InverseBindingListener presenterRef;
    // pushes the text field's text to the login handler
    public ViewDataBinding.PropertyChangedInverseListener presenterCallback = new ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
            // Fires when property 131 of the text field binding changes, and reads that binding's
            // mHint field as the value to send.
            String p0 = tfEmail.mHint;
            final LoginViewModel p1 = mLoginHandler;
            // presenter not null?
            final boolean pPresenterJavaLangObjectNull = (p1) != (null);
            // With no handler yet, the change is dropped rather than stored.
            if (pPresenterJavaLangObjectNull) {
                p1.onTextChanged(p0);
            }
        }
    };
    public long mDirtyFlags = -1L;

    public LoginBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The four local fields are the observed child bindings, numbered 0 to 3 as in
        // onFieldChange.
        super(bindingComponent, root, 4, (LabelBinding2) bindings[5], (ContainerBinding4) bindings[4], (FrameLayout) bindings[0], (LinearLayout) bindings[1], (Space) bindings[11], (Space) bindings[10], (TextView) bindings[8], (RaboKeyPadBinding) bindings[6], (EditTextBinding) bindings[3], (Toolbar) bindings[7], (TextView) bindings[9]);
        setContainedBinding(this.headerBar);
        setContainedBinding(this.formView);
        this.container.setTag(null);
        this.contentLayout.setTag(null);
        setContainedBinding(this.inputSection);
        ((LinearLayout) bindings[2]).setTag(null);
        setContainedBinding(this.tfEmail);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is the full-rebind bit; 0x1 to 0x8 mark child changes, 0x10 the handler
                // and 0x20 the view model.
                mDirtyFlags = 0x40L;
        }
        tfEmail.invalidateAll();
        formView.invalidateAll();
        headerBar.invalidateAll();
        inputSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child still holding unapplied changes makes the whole screen pending.
        if (tfEmail.hasPendingBindings()) {
            return true;
        }
        if (formView.hasPendingBindings()) {
            return true;
        }
        if (headerBar.hasPendingBindings()) {
            return true;
        }
        if (inputSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 137 is the handler id and 50 the view model id, the same ids the setters pass to
        // notifyPropertyChanged; any other id returns false.
        if (137 == variableId) {
            setLoginHandler((LoginViewModel) variable);
        }
        else if (50 == variableId) {
            setViewModel((StateListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tfEmail.setLifecycleOwner(lifecycleOwner);
        formView.setLifecycleOwner(lifecycleOwner);
        headerBar.setLifecycleOwner(lifecycleOwner);
        inputSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeKeypadSection((app.databinding.RaboKeyPadBinding) object, fieldId);
            case 1 :
                return onChangeHeaderBar((app.databinding.LabelBinding2) object, fieldId);
            case 2 :
                return onChangeInputSection((app.databinding.EditTextBinding) object, fieldId);
            case 3 :
                return onChangeFormView((app.databinding.ContainerBinding4) object, fieldId);
        }
        return false;
    }
    // fieldId 0 is the "all properties" id
    private boolean onChangeKeypadSection(app.databinding.RaboKeyPadBinding KeypadSection, int fieldId) {
        // A change of a single property (nonzero fieldId) leaves the flags alone and returns
        // false; the other three child handlers below follow the same rule with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderBar(app.databinding.LabelBinding2 HeaderBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInputSection(app.databinding.EditTextBinding InputSection, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormView(app.databinding.ContainerBinding4 FormView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a setter that runs while bindings
            // execute leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterHint = null;
        java.lang.String presenterLabel = null;
        int presenterHintLength = 0;
        LoginViewModel loginHandler = mLoginHandler;
        StateListener viewModel = mViewModel;

        // 0x50 is the handler bit 0x10 or the full bit 0x40. Example: setLoginHandler alone leaves
        // 0x10, so the label and hint are read again but the header text and color below are not.
        // A null handler or hint leaves the label null and the length 0.
        if ((dirtyFlags & 0x50L) != 0) {

                if (loginHandler != null) {
                    presenterLabel = loginHandler.label;
                    presenterHint = loginHandler.hint;
                }

                if (presenterHint != null) {
                    // The hint's length, e.g. 4 for a four-character hint, becomes the form view's
                    // selected index.
                    presenterHintLength = presenterHint.length();
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {
                this.headerBar.setLabel(getRoot().getResources().getString(R.string.help_login_accesscode_forgotten));
                this.headerBar.setIndex(getColorFromResource(getRoot(), R.color.ore));
                // Runs only on a full rebind: swaps the listener held in presenterRef for
                // presenterCallback on the text field binding; presenterRef is updated at the end
                // of this method, so later full rebinds pass the same listener as both old and
                // new.
                setBindingInverseListener(this.tfEmail, presenterRef, presenterCallback);
        }
        if ((dirtyFlags & 0x50L) != 0) {
                this.formView.setSelectedIndex(presenterHintLength);
                this.tfEmail.setText(presenterLabel);
        }
        // 0x60 is the view model bit 0x20 or the full bit 0x40.
        if ((dirtyFlags & 0x60L) != 0) {
                this.inputSection.setModel(viewModel);
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // Set only after the listener is attached above, so the swap on this pass still
                // saw the previous listener.
                presenterRef = presenterCallback;
        }
        // Children always run, so child changes marked by bits 0x1 to 0x8 reach their views though
        // no group here tests those bits.
        executeBindingsOn(tfEmail);
        executeBindingsOn(formView);
        executeBindingsOn(headerBar);
        executeBindingsOn(inputSection);
    }

    @Override
    public void setViewModel(@Nullable StateListener viewState) {
        // Stores first, then marks bit 0x20, notifies observers of property 50 and schedules a
        // rebind; a null value reaches the input section as null.
        this.mViewModel = viewState;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void setLoginHandler(@Nullable LoginViewModel LoginHandler) {
        // Same order for the handler with bit 0x10 and property 137; a null handler leaves the
        // label and hint null on the next pass.
        this.mLoginHandler = LoginHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(137);
        super.requestRebind();
    }

}
