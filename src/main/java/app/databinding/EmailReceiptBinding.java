/*
 * Concrete binding for an email receipt screen built from three included layouts (a text field, a
 * menu item and a button) plus an email field. A full invalidate binds static strings and installs
 * a reverse listener; a new view model pushes its subject into the included text field. Flag bits:
 * 0x1 and 0x2 mark changes in the menu item and button bindings, 0x4 marks a new view model, and
 * 0x8 marks a full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfield;

import app.receipt.mail.ReceiptMailViewModel;

public class EmailReceiptBinding extends TextfieldBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Root slot 0 includes three layouts at slots 1, 2 and 3; slot 4 is the email field found
        // by id.
        sIncludes.setIncludes(0, new String[]{"rabo_textfield", "rabo_menu_item", "rabo_button"}, new int[]{1, 2, 3}, new int[]{R.layout.rabo_textfield, R.layout.rabo_menu_item, R.layout.rabo_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etxt_email, 4);
    }
    /**
     * Holds the listener last installed on the included binding: null until the first full pass,
     * then the same object as emailListener.
     */
    public InverseBindingListener emailObservable;
    // Copies the text field's value back into the view model's subject
    public ViewDataBinding.PropertyChangedInverseListener emailListener = new ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
            // Runs when the included text-field binding reports the watched property; the value
            // taken is that binding's mHint, and it is dropped while no view model is set.
            String subject = includedBinding.mHint;
            ReceiptMailViewModel currentViewModel = viewModel;
            if (currentViewModel != null) {
                currentViewModel.setSubject(subject);
            }
        }
    };
    public long mDirtyFlags = -1L;
    public final EditTextBinding includedBinding;

    public EmailReceiptBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EmailReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed, index 0 for the menu item binding and index 1 for the
        // button binding, as onFieldChange dispatches them.
        super(bindingComponent, root, 2
                , (RaboButtonBinding) bindings[3], (RaboTextfield) bindings[4], (LinearLayout) bindings[0], (MenuItemBinding) bindings[2]
        );
        // initialize components
        setContainedBinding(labelBinding);
        this.container.setTag(null);
        this.includedBinding = (EditTextBinding) bindings[1];
        // Contained bindings send their rebind requests through this binding, so all three
        // includes update in its passes.
        setContainedBinding(this.includedBinding);
        setContainedBinding(menuItemBinding);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setViewModel(ReceiptMailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Only the view-model bit is set, so the next pass refreshes the subject but skips the
            // static string bindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(137);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelSubject = null;
        ReceiptMailViewModel viewModel = this.viewModel;

        // Example: after setViewModel alone the snapshot is 0x4. Because 0x4 & 0xc is nonzero, the
        // subject is read; because 0x4 & 0x8 is zero, the resource strings are not rebound.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            viewModelSubject = viewModel.getSubject();
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ViewTextBinder.bindStringResource(getRoot(), R.string.daily_totals_title_mail, labelBinding);
            TitleResourceBinder.setTitleFromResource(getRoot(), R.string.settings_receipt_email_subject_hint, includedBinding);
            ViewTitleUtils.setTitle(getRoot(), R.string.settings_receipt_email_subject_hint, includedBinding);
            // The stored emailObservable is passed in as the old listener, and it is updated
            // below, so later full passes hand in the same listener again.
            setBindingInverseListener(includedBinding, emailObservable, emailListener);
            ResourceTextBinder.setTextFromResource(getRoot(), R.string.language_receipt, menuItemBinding);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            includedBinding.setLabel(viewModelSubject);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            emailObservable = emailListener;
        }

        // The children run their own pending updates in this same pass, after setLabel has queued
        // the new subject.
        includedBinding.executePendingBindings();
        menuItemBinding.executePendingBindings();
        labelBinding.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in any included binding also counts as pending here.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        if (menuItemBinding.hasPendingBindings()) {
            return true;
        }
        if (labelBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced rather than OR'd, leaving only 0x8; the 0xc mask still covers
            // reading the subject.
            mDirtyFlags = 0x8L;
        }
        includedBinding.invalidateAll();
        menuItemBinding.invalidateAll();
        labelBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMenuItemBinding((MenuItemBinding) object, fieldId);
            case 1 :
                return onChangeLabelBinding((RaboButtonBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMenuItemBinding(MenuItemBinding menuItemBinding, int fieldId) {
        // Only field id 0 sets bit 0x1; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabelBinding(RaboButtonBinding labelBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

}
