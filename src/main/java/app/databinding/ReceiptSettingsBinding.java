/*
 * Binds a receipt settings screen to a ReceiptViewModel. The constructor maps the inflated layout
 * into 30 slots and hands them to the FormScrollBinding superclass. setViewModel and invalidateAll
 * set bits in mDirtyFlags and request a rebind, and executeBindings later consumes those bits. On
 * the first pass (bit 0x1000) it sets titles, hints and a color and attaches the inverse
 * listeners; on that pass and on each view model change (bit 0x800) it copies model values and the
 * locked state into the fields. The inverse listeners carry user edits back into the model through
 * its setters, while mDirtyFlags is only touched under the binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import receipt.ReceiptViewModel;

import com.mividex.pinbox.mpos.R;

public class ReceiptSettingsBinding extends FormScrollBinding {

    /**
     * Included-layout table for the 30 binding slots, filled once in the first static block and
     * passed to mapBindings by the public constructor.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots 19 to 29 so mapBindings can place these views; the constructor
     * casts each slot to a fixed type.
     */
    public static final SparseIntArray sViewsWithIds;
    // Listeners last attached to the included text fields
    public InverseBindingListener previousBtwNumberListener;
    public InverseBindingListener previousCompanyNameListener;
    public InverseBindingListener previousMailCopyListener;
    public InverseBindingListener previousEmailListener;
    public InverseBindingListener previousFreeTextBottomListener;
    public InverseBindingListener previousFreeTextTopListener;
    public InverseBindingListener previousKvkNumberListener;
    public InverseBindingListener previousPhoneNumberListener;
    public InverseBindingListener previousSubjectListener;
    /**
     * Each PropertyChangedInverseListener reads the current mHint value of one included field
     * binding and writes it to one model setter. For example, an edit reported by nameField ends
     * in model.setBtw.
     */
    public ViewDataBinding.PropertyChangedInverseListener btwNumberinputAttrChanged = new ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
            // Inverse of model.btwNumber
            String modelBtwNumber = nameField.mHint;
            // localize variables for thread safety
            ReceiptViewModel model = ReceiptSettingsBinding.this.mModel;
            // With no view model set, the edit is dropped rather than stored; nothing queues it
            // for a later model.
            if (model != null) {
                model.setBtw(modelBtwNumber);
            }
        }
    };
    public ViewDataBinding.PropertyChangedInverseListener companyNameinputAttrChanged = new ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
            // Inverse of model.companyName
            String modelCompanyName = emailField.mHint;
            // localize variables for thread safety
            ReceiptViewModel model = ReceiptSettingsBinding.this.mModel;
            if (model != null) {
                model.setMerchantName(modelCompanyName);
            }
        }
    };
    public ViewDataBinding.PropertyChangedInverseListener mailCopyinputAttrChanged = new ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
            // Inverse of model.mailCopy
            String modelMailCopy = phoneField.mHint;
            // localize variables for thread safety
            ReceiptViewModel model = ReceiptSettingsBinding.this.mModel;
            if (model != null) {
                model.setOrderRecipients(modelMailCopy);
            }
        }
    };
    public ViewDataBinding.PropertyChangedInverseListener emailinputAttrChanged = new ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
            // Inverse of model.email
            String modelEmail = addressField.mHint;
            // localize variables for thread safety
            ReceiptViewModel model = ReceiptSettingsBinding.this.mModel;
            if (model != null) {
                model.setContactEmail(modelEmail);
            }
        }
    };
    public ViewDataBinding.PropertyChangedInverseListener freeTextBottominputAttrChanged = new ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
            // Inverse of model.freeTextBottom
            String modelFreeTextBottom = regionPicker.mHint;
            // localize variables for thread safety
            ReceiptViewModel model = ReceiptSettingsBinding.this.mModel;
            if (model != null) {
                model.setFreeTextBottom(modelFreeTextBottom);
            }
        }
    };
    public ViewDataBinding.PropertyChangedInverseListener freeTextTopinputAttrChanged = new ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
            // Inverse of model.freeTextTop
            String modelFreeTextTop = countryPicker.mHint;
            // localize variables for thread safety
            ReceiptViewModel model = ReceiptSettingsBinding.this.mModel;
            if (model != null) {
                model.setFreeTextTop(modelFreeTextTop);
            }
        }
    };
    public ViewDataBinding.PropertyChangedInverseListener kvkNumberinputAttrChanged = new ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
            // Inverse of model.kvkNumber
            String modelKvkNumber = notesField.mHint;
            // localize variables for thread safety
            ReceiptViewModel model = ReceiptSettingsBinding.this.mModel;
            if (model != null) {
                model.setKvk(modelKvkNumber);
            }
        }
    };
    public ViewDataBinding.PropertyChangedInverseListener phoneNumberinputAttrChanged = new ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
            // Inverse of model.phoneNumber
            String modelPhoneNumber = amountField.mHint;
            // localize variables for thread safety
            ReceiptViewModel model = ReceiptSettingsBinding.this.mModel;
            if (model != null) {
                model.setPhone(modelPhoneNumber);
            }
        }
    };
    /**
     * The three plain EditTexts use an InverseBindingListener driven by a TextWatcher;
     * getTextString returns the EditText's current text as a String.
     */
    public InverseBindingListener postalCodeinputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.postalCode
            String modelPostalCode = TextViewBindingAdapter.getTextString(titleEdit);
            // localize variables for thread safety
            ReceiptViewModel model = ReceiptSettingsBinding.this.mModel;
            if (model != null) {
                model.setPostalCode(modelPostalCode);
            }
        }
    };
    public InverseBindingListener postalCityinputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.postalCity
            String modelPostalCity = TextViewBindingAdapter.getTextString(subtitleEdit);
            // localize variables for thread safety
            ReceiptViewModel model = ReceiptSettingsBinding.this.mModel;
            if (model != null) {
                model.setCity(modelPostalCity);
            }
        }
    };
    public InverseBindingListener referenceinputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.reference
            String modelReference = TextViewBindingAdapter.getTextString(descriptionEdit);
            // localize variables for thread safety
            ReceiptViewModel model = ReceiptSettingsBinding.this.mModel;
            if (model != null) {
                model.setStreet(modelReference);
            }
        }
    };
    public ViewDataBinding.PropertyChangedInverseListener subjectinputAttrChanged = new ViewDataBinding.PropertyChangedInverseListener(131) {
        @Override
        public void onChange() {
            // Inverse of model.subject
            String modelSubject = extraField.mHint;
            // localize variables for thread safety
            ReceiptViewModel model = ReceiptSettingsBinding.this.mModel;
            if (model != null) {
                model.setSubject(modelSubject);
            }
        }
    };
    /**
     * Starts with all 64 bits set, and the constructor's invalidateAll replaces that with 0x1000.
     * Bits 0x1 to 0x400 are set per contained binding by onFieldChange, 0x800 by setViewModel and
     * 0x1000 by invalidateAll.
     */
    public long mDirtyFlags = -1L;
    /**
     * Assigned in this class's constructor from slot 17, not passed to the superclass like the
     * other included bindings.
     */
    public final DetailBinding labelStyleHeader;
    /**
     * Taken from slot 2; only its text color is bound, once, in the setup pass.
     */
    public final TextView labelStyleText;

    static {
        // 30 is the slot count, the same value the constructor passes to mapBindings, so valid
        // indices are 0 to 29.
        ViewDataBinding.IncludedLayouts _sIncludes = new ViewDataBinding.IncludedLayouts(30);
        // Layouts included inside the view at slot 1 fill slots 7 to 17 in array order; the name,
        // slot and layout arrays must stay the same length and aligned position by position.
        _sIncludes.setIncludes(
                1
                , new String[]{"rabo_header", "rabo_textfield", "rabo_textfield", "rabo_textfield", "rabo_textfield", "rabo_textfield", "rabo_textfield", "rabo_textfield_multiline", "rabo_textfield_multiline", "rabo_textfield", "rabo_header"}
                , new int[]{7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17}
                , new int[]{R.layout.rabo_header, R.layout.rabo_textfield, R.layout.rabo_textfield, R.layout.rabo_textfield, R.layout.rabo_textfield, R.layout.rabo_textfield, R.layout.rabo_textfield, R.layout.rabo_textfield_multiline, R.layout.rabo_textfield_multiline, R.layout.rabo_textfield, R.layout.rabo_header});
        // The view at slot 6 includes a single button layout, placed in slot 18.
        _sIncludes.setIncludes(
                6
                , new String[]{"rabo_button"}
                , new int[]{18}
                , new int[]{R.layout.rabo_button});
        sIncludes = _sIncludes;
    }

    static {
        // Each put pairs a view id with its slot; these slots are cast to RelativeLayout,
        // ImageView, ScrollView, RecyclerView, TextView and Toolbar in the constructor.
        SparseIntArray _sViewsWithIds = new SparseIntArray();
        _sViewsWithIds.put(R.id.toolbar, 19);
        _sViewsWithIds.put(R.id.receipt_scrollview, 20);
        _sViewsWithIds.put(R.id.btn_image, 21);
        _sViewsWithIds.put(R.id.image_logo, 22);
        _sViewsWithIds.put(R.id.styleList, 23);
        _sViewsWithIds.put(R.id.styleName, 24);
        _sViewsWithIds.put(R.id.dotSelected, 25);
        _sViewsWithIds.put(R.id.dot1, 26);
        _sViewsWithIds.put(R.id.dot2, 27);
        _sViewsWithIds.put(R.id.dot3, 28);
        _sViewsWithIds.put(R.id.dot4, 29);
        sViewsWithIds = _sViewsWithIds;
    }

    public ReceiptSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view once using both static tables and returns the Object
        // array that the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private ReceiptSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the count of locally observed fields, matching the ids 0 to 10 handled in
        // onFieldChange. Each slot is cast to the type the superclass expects, so the slot numbers
        // here must agree with the static tables or the cast fails with a ClassCastException.
        super(bindingComponent, root, 11
                , (RelativeLayout) bindings[21]
                , (RaboButtonBinding) bindings[18]
                , (ClickableRowBinding) bindings[7]
                , (ImageView) bindings[26]
                , (ImageView) bindings[27]
                , (ImageView) bindings[28]
                , (ImageView) bindings[29]
                , (ImageView) bindings[25]
                , (EditTextBinding) bindings[13]
                , (EditTextBinding) bindings[9]
                , (EditTextBinding) bindings[16]
                , (EditTextBinding) bindings[11]
                , (EditTextBinding3) bindings[15]
                , (EditTextBinding3) bindings[14]
                , (EditTextBinding) bindings[12]
                , (EditTextBinding) bindings[10]
                , (EditText) bindings[4]
                , (EditText) bindings[5]
                , (EditText) bindings[3]
                , (EditTextBinding) bindings[8]
                , (ImageView) bindings[22]
                , (ScrollView) bindings[20]
                , (RecyclerView) bindings[23]
                , (TextView) bindings[24]
                , (Toolbar) bindings[19]
        );
        // Registers each included binding as a child of this one, so its rebinds are tied to this
        // binding.
        setContainedBinding(this.headerBar);
        setContainedBinding(this.footerBar);
        setContainedBinding(this.nameField);
        setContainedBinding(this.emailField);
        setContainedBinding(this.phoneField);
        setContainedBinding(this.addressField);
        setContainedBinding(this.regionPicker);
        setContainedBinding(this.countryPicker);
        setContainedBinding(this.notesField);
        setContainedBinding(this.amountField);
        // Clearing the tag that mapBindings used to find a view leaves its tag free for other use.
        this.titleEdit.setTag(null);
        this.subtitleEdit.setTag(null);
        this.descriptionEdit.setTag(null);
        setContainedBinding(this.extraField);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Both fields are final and set only here, before the tags are cleared and the first
        // invalidateAll runs.
        this.labelStyleHeader = (DetailBinding) bindings[17];
        setContainedBinding(this.labelStyleHeader);
        this.labelStyleText = (TextView) bindings[2];
        this.labelStyleText.setTag(null);
        ((FrameLayout) bindings[6]).setTag(null);
        // Lets the library look up this binding from its root view.
        root.setTag(R.id.dataBinding, this);
        // Sets mDirtyFlags to 0x1000 so the first executeBindings runs both the one-time setup and
        // the model pass.
        invalidateAll();
    }

    @Override
    public void setViewModel(ReceiptViewModel viewModel) {
        // Assigned outside the lock; executeBindings copies mModel into a local once, so a single
        // pass works with one model even if this is called meanwhile.
        this.mModel = viewModel;
        synchronized (this) {
            // OR keeps any bits already pending; 0x800 alone selects the model pass but not the
            // one-time setup.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(137);
        // Schedules executeBindings instead of running it here, so several changes before the next
        // frame are bound in one pass.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared together under the lock; a change that arrives during the
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ReceiptViewModel viewModel = mModel;
        // These defaults apply when the model is null: all texts become null, viewModelIsEditable
        // stays false and viewModelIsEditable1 becomes true.
        boolean viewModelIsEditable = false;
        String viewModelBtwNumber = null;
        String viewModelCompanyName = null;
        String viewModelMailCopy = null;
        String viewModelEmail = null;
        String viewModelFreeTextBottom = null;
        String viewModelFreeTextTop = null;
        String viewModelKvkNumber = null;
        String viewModelPhoneNumber = null;
        String viewModelPostalCode = null;
        String viewModelPostalCity = null;
        String viewModelReference = null;
        String viewModelSubject = null;
        boolean viewModelIsEditable1 = false;
        // 0x800 marks a new view model, 0x1000 the initial binding
        if ((dirtyFlags & 0x1800L) != 0) {
            if (viewModel != null) {
                viewModelPostalCode = viewModel.getPostalCode();
                viewModelPostalCity = viewModel.getCity();
                viewModelSubject = viewModel.getSubject();
                viewModelMailCopy = viewModel.getOrderRecipients();
                // The value of getLocked goes into viewModelIsEditable unchanged; the included
                // fields use it as is, and the three plain EditTexts use its negation,
                // viewModelIsEditable1.
                viewModelIsEditable = viewModel.getLocked();
                viewModelCompanyName = viewModel.getMerchantName();
                viewModelReference = viewModel.getStreet();
                viewModelEmail = viewModel.getContactEmail();
                viewModelBtwNumber = viewModel.getBtw();
                viewModelPhoneNumber = viewModel.getPhone();
                viewModelFreeTextTop = viewModel.getFreeTextTop();
                viewModelKvkNumber = viewModel.getKvk();
                viewModelFreeTextBottom = viewModel.getFreeTextBottom();
            }
            // read !viewModel.isEditable
            viewModelIsEditable1 = !viewModelIsEditable;
        }
        // One-time setup, run only after invalidateAll: static titles, hints and texts from string
        // resources, the label color and the inverse listeners. A view model change alone (0x800)
        // skips this block.
        if ((dirtyFlags & 0x1000L) != 0) {
            ViewTextBinder.bindStringResource(getRoot(), R.string.receipt_settings_style_preview_button, this.headerBar);
            this.footerBar.setDescription(getRoot().getResources().getString(R.string.reset_to_generic_settings));
            ViewTextBinder2.setTextFromResource(getRoot(), R.string.receipt_settings, this.footerBar);
            ViewTitleUtils.setTitle(getRoot(), R.string.settings_receipt_btw_number, this.nameField);
            ViewTitleUtils.setHint(getRoot(), R.string.settings_receipt_btw_number_placeholder, this.nameField);
            // Passes the previously recorded listener together with the new one; on the first pass
            // the previous field is still null.
            setBindingInverseListener(this.nameField, previousBtwNumberListener, btwNumberinputAttrChanged);
            ViewTitleUtils.setTitle(getRoot(), R.string.settings_receipt_company_name, this.emailField);
            ViewTitleUtils.setHint(getRoot(), R.string.settings_receipt_company_name_hint, this.emailField);
            setBindingInverseListener(this.emailField, previousCompanyNameListener, companyNameinputAttrChanged);
            ViewTitleUtils.setTitle(getRoot(), R.string.settings_receipt_mail_copy, this.phoneField);
            ViewTitleUtils.setHint(getRoot(), R.string.settings_receipt_mail_copy_placeholder, this.phoneField);
            setBindingInverseListener(this.phoneField, previousMailCopyListener, mailCopyinputAttrChanged);
            ViewTitleUtils.setTitle(getRoot(), R.string.settings_receipt_email_optional, this.addressField);
            ViewTitleUtils.setHint(getRoot(), R.string.settings_receipt_mail_copy_placeholder, this.addressField);
            setBindingInverseListener(this.addressField, previousEmailListener, emailinputAttrChanged);
            this.regionPicker.setText(getRoot().getResources().getString(R.string.settings_receipt_receipt_free_text_bottom));
            this.regionPicker.setHint(getRoot().getResources().getString(R.string.settings_receipt_receipt_free_text_bottom_placeholder));
            setBindingInverseListener(this.regionPicker, previousFreeTextBottomListener, freeTextBottominputAttrChanged);
            this.countryPicker.setText(getRoot().getResources().getString(R.string.settings_receipt_receipt_free_text_top));
            this.countryPicker.setHint(getRoot().getResources().getString(R.string.settings_receipt_receipt_free_text_top_placeholder));
            setBindingInverseListener(this.countryPicker, previousFreeTextTopListener, freeTextTopinputAttrChanged);
            ViewTitleUtils.setTitle(getRoot(), R.string.settings_receipt_kvk_number, this.notesField);
            ViewTitleUtils.setHint(getRoot(), R.string.settings_receipt_kvk_number_placeholder, this.notesField);
            setBindingInverseListener(this.notesField, previousKvkNumberListener, kvkNumberinputAttrChanged);
            ViewTitleUtils.setTitle(getRoot(), R.string.settings_receipt_phone_number_optional, this.amountField);
            ViewTitleUtils.setHint(getRoot(), R.string.settings_receipt_phone_number_optional_placeholder, this.amountField);
            setBindingInverseListener(this.amountField, previousPhoneNumberListener, phoneNumberinputAttrChanged);
            this.titleEdit.setHint(this.titleEdit.getResources().getString(R.string.settings_receipt_address_postalcode_placeholder));
            // Only the after-change listener is attached, so each text edit calls
            // postalCodeinputAttrChanged and nothing else.
            TextViewBindingAdapter.setTextWatcher(this.titleEdit, null, null, null, postalCodeinputAttrChanged);
            this.subtitleEdit.setHint(this.subtitleEdit.getResources().getString(R.string.settings_receipt_address_city_placeholder));
            TextViewBindingAdapter.setTextWatcher(this.subtitleEdit, null, null, null, postalCityinputAttrChanged);
            this.descriptionEdit.setHint(this.descriptionEdit.getResources().getString(R.string.settings_receipt_address_street_placeholder));
            TextViewBindingAdapter.setTextWatcher(this.descriptionEdit, null, null, null, referenceinputAttrChanged);
            ViewTitleUtils.setTitle(getRoot(), R.string.settings_receipt_email_subject_hint, this.extraField);
            ViewTitleUtils.setHint(getRoot(), R.string.settings_receipt_email_subject_hint, this.extraField);
            setBindingInverseListener(this.extraField, previousSubjectListener, subjectinputAttrChanged);
            ViewTextBinder2.setTextFromResource(getRoot(), R.string.receipt_settings_label_style, this.labelStyleHeader);
            this.labelStyleText.setTextColor(getColorFromResource(this.labelStyleText, R.color.rabo_primary_darkest));
        }
        // Pushes model values on setup and on each new view model. Example: with getLocked
        // returning true, the included fields get true and the three EditTexts get false.
        if ((dirtyFlags & 0x1800L) != 0) {
            this.nameField.setEnabled(viewModelIsEditable);
            this.nameField.setLabel(viewModelBtwNumber);
            this.emailField.setEnabled(viewModelIsEditable);
            this.emailField.setLabel(viewModelCompanyName);
            this.phoneField.setEnabled(viewModelIsEditable);
            this.phoneField.setLabel(viewModelMailCopy);
            this.addressField.setEnabled(viewModelIsEditable);
            this.addressField.setLabel(viewModelEmail);
            this.regionPicker.setFocused(viewModelIsEditable);
            this.regionPicker.setText(viewModelFreeTextBottom);
            this.countryPicker.setFocused(viewModelIsEditable);
            this.countryPicker.setText(viewModelFreeTextTop);
            this.notesField.setEnabled(viewModelIsEditable);
            this.notesField.setLabel(viewModelKvkNumber);
            this.amountField.setEnabled(viewModelIsEditable);
            this.amountField.setLabel(viewModelPhoneNumber);
            this.titleEdit.setEnabled(viewModelIsEditable1);
            // TextViewBindingAdapter.setText skips text whose content equals what the view already
            // shows, so the watcher set up above does not echo the value back into the model.
            TextViewBindingAdapter.setText(this.titleEdit, viewModelPostalCode);
            this.subtitleEdit.setEnabled(viewModelIsEditable1);
            TextViewBindingAdapter.setText(this.subtitleEdit, viewModelPostalCity);
            this.descriptionEdit.setEnabled(viewModelIsEditable1);
            TextViewBindingAdapter.setText(this.descriptionEdit, viewModelReference);
            this.extraField.setEnabled(viewModelIsEditable);
            this.extraField.setLabel(viewModelSubject);
        }
        // Runs after the listeners were attached above, so the next setup pass hands these to
        // setBindingInverseListener as the old listeners.
        if ((dirtyFlags & 0x1000L) != 0) {
            this.previousBtwNumberListener = btwNumberinputAttrChanged;
            this.previousCompanyNameListener = companyNameinputAttrChanged;
            this.previousMailCopyListener = mailCopyinputAttrChanged;
            this.previousEmailListener = emailinputAttrChanged;
            this.previousFreeTextBottomListener = freeTextBottominputAttrChanged;
            this.previousFreeTextTopListener = freeTextTopinputAttrChanged;
            this.previousKvkNumberListener = kvkNumberinputAttrChanged;
            this.previousPhoneNumberListener = phoneNumberinputAttrChanged;
            this.previousSubjectListener = subjectinputAttrChanged;
        }
        // Children are flushed after this binding's own updates so they bind the values just set
        // on them.
        this.footerBar.executePendingBindings();
        this.extraField.executePendingBindings();
        this.emailField.executePendingBindings();
        this.amountField.executePendingBindings();
        this.addressField.executePendingBindings();
        this.notesField.executePendingBindings();
        this.nameField.executePendingBindings();
        this.countryPicker.executePendingBindings();
        this.regionPicker.executePendingBindings();
        this.phoneField.executePendingBindings();
        this.labelStyleHeader.executePendingBindings();
        this.headerBar.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the same lock that writers use; any set bit, including those
        // from onFieldChange, counts as pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Stops at the first contained binding that still has work; the order only affects how
        // many are checked.
        if (footerBar.hasPendingBindings()) {
            return true;
        }
        if (extraField.hasPendingBindings()) {
            return true;
        }
        if (emailField.hasPendingBindings()) {
            return true;
        }
        if (amountField.hasPendingBindings()) {
            return true;
        }
        if (addressField.hasPendingBindings()) {
            return true;
        }
        if (notesField.hasPendingBindings()) {
            return true;
        }
        if (nameField.hasPendingBindings()) {
            return true;
        }
        if (countryPicker.hasPendingBindings()) {
            return true;
        }
        if (regionPicker.hasPendingBindings()) {
            return true;
        }
        if (phoneField.hasPendingBindings()) {
            return true;
        }
        if (labelStyleHeader.hasPendingBindings()) {
            return true;
        }
        if (headerBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping other pending bits; 0x1000 alone already enables
            // both the setup block and the model block.
            mDirtyFlags = 0x1000L;
        }
        // Each contained binding is invalidated too, so a full rebind also refreshes their own
        // bindings.
        footerBar.invalidateAll();
        extraField.invalidateAll();
        emailField.invalidateAll();
        amountField.invalidateAll();
        addressField.invalidateAll();
        notesField.invalidateAll();
        nameField.invalidateAll();
        countryPicker.invalidateAll();
        regionPicker.invalidateAll();
        phoneField.invalidateAll();
        labelStyleHeader.invalidateAll();
        headerBar.invalidateAll();
        // Requested last, after all flags are set, so the scheduled pass sees the full
        // invalidation.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id k sets bit 1 << k; for example id 4, the EditTextBinding3 slot, sets
        // 0x10. Only fieldId 0 marks it dirty, and any other property id returns false.
        switch (localFieldId) {
            case 0: {
                RaboButtonBinding button = (RaboButtonBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                EditTextBinding field = (EditTextBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
            case 2: {
                EditTextBinding field = (EditTextBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
            }
            case 3: {
                EditTextBinding field = (EditTextBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
            }
            case 4: {
                EditTextBinding3 field = (EditTextBinding3) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
                return false;
            }
            case 5: {
                EditTextBinding field = (EditTextBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
            }
            case 6: {
                EditTextBinding3 field = (EditTextBinding3) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40L;
                    }
                    return true;
                }
                return false;
            }
            case 7: {
                EditTextBinding field = (EditTextBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x80L;
                    }
                    return true;
                }
                return false;
            }
            case 8: {
                DetailBinding detail = (DetailBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x100L;
                    }
                    return true;
                }
                return false;
            }
            case 9: {
                EditTextBinding field = (EditTextBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x200L;
                    }
                    return true;
                }
                return false;
            }
            case 10: {
                EditTextBinding field = (EditTextBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x400L;
                    }
                    return true;
                }
                return false;
            }
            // Ids above 10 are outside the 11 observed fields declared in the constructor and are
            // reported as not handled.
            default:
                return false;
        }
    }
}
