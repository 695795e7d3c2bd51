/*
 * Binds the email receipt settings screen: three included layouts (a text field, a menu item and a
 * button) plus an email field, with the subject text tied both ways to a ReceiptViewModel. Dirty
 * bits are 0x1 for footer changes, 0x2 for header changes, 0x4 for a new view model and 0x8 for a
 * full invalidation. A new view model or a full invalidation pushes the model's subject into the
 * included field. Only a full invalidation sets the resource titles and texts and attaches the
 * inverse listener. Each rebind ends by flushing the three included bindings, and invalidateAll
 * and hasPendingBindings also cascade into them.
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

import receipt2.ReceiptViewModel;

public class EmailReceiptBinding2 extends AmountFieldBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public final EditTextBinding subjectBinding;

  /**
   * Null until the first full rebind assigns textWatcher to it; it is passed as the previous
   * listener when the listener is attached.
   */
  public InverseBindingListener emailBinding;

  // Writes the subject typed into the included text field back to the view model.
  public ViewDataBinding.PropertyChangedInverseListener textWatcher = new ViewDataBinding.PropertyChangedInverseListener(131) {
    @Override
    public void onChange() {
      // The value sent to the model is the included binding's mHint field; when no view model is
      // set, the change is dropped.
      String textSubject = subjectBinding.mHint;
      ReceiptViewModel  viewModel_ = mViewModel;
      if (viewModel_ != null) {
        viewModel_.setSubject(textSubject);
      }
    }
  };

  public long dirtyFlags = -1L;

  public EmailReceiptBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private EmailReceiptBinding2(DataBindingComponent bindingComponent,  View root,  Object[] bindings) {
    // Two local fields are observed; onFieldChange maps id 0 to the footer and id 1 to the header.
    super(bindingComponent, root, 2
        ,  (RaboButtonBinding) bindings[3]
        ,  (RaboTextfield) bindings[4]
        ,  (LinearLayout) bindings[0]
        ,  (MenuItemBinding) bindings[2]
        );
    // Registers each included binding as a child of this one, so it is tracked and rebound
    // together with it.
    setContainedBinding(headerBinding);
    this.container.setTag(null);
    this.subjectBinding = (EditTextBinding) bindings[1];
    setContainedBinding(this.subjectBinding);
    setContainedBinding(this.footerBinding);
    // root
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object _changedVariable, int type) {
    switch (localFieldId) {
      case 0: {
        return onFieldChangeFooterBinding((MenuItemBinding) _changedVariable, type);
      }
      case 1: {
        return onFieldChangeHeaderBinding((RaboButtonBinding) _changedVariable, type);
      }
    }
    return false;
  }
  private boolean onFieldChangeFooterBinding(MenuItemBinding FooterBinding, int fieldId) {
    // Only field id 0 marks bit 0x1 and returns true; any other id returns false and schedules
    // nothing.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onFieldChangeHeaderBinding(RaboButtonBinding HeaderBinding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(ReceiptViewModel Viewmodel) {
    this.mViewModel = Viewmodel;
    synchronized(this) {
      // dirtyFlags
      dirtyFlags |= 0x4L;
    }

    notifyPropertyChanged(137);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags_ = 0;
    synchronized(this) {
      dirtyFlags_ = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    String viewModelSubject = null;
    ReceiptViewModel  viewModel_ = mViewModel;

    // Mask 0x0C covers a new view model (0x4) and a full invalidation (0x8); with a null model the
    // subject stays null.
    if ((dirtyFlags_ & 0x0CL) != 0) {

        if (viewModel_ != null) {
          // read viewModel.subject
          viewModelSubject = viewModel_.getSubject();
        }
    }
    if ((dirtyFlags_ & 0x08L) != 0) {

      // These resource-driven calls run only under bit 0x8, because no bindable variable feeds
      // them.
      ViewTextBinder.bindStringResource(mRoot, R.string.daily_totals_title_mail, headerBinding);
      TitleResourceBinder.setTitleFromResource(mRoot, R.string.settings_receipt_email_subject_hint, subjectBinding);
      ViewTitleUtils.setTitle(mRoot, R.string.settings_receipt_email_subject_hint, subjectBinding);
      // On the first pass emailBinding is still null, so null is passed as the previous listener
      // and textWatcher is attached.
      ViewDataBinding.setBindingInverseListener(subjectBinding, emailBinding, textWatcher);
      ResourceTextBinder.setTextFromResource(mRoot, R.string.language_receipt, footerBinding);
    }
    if ((dirtyFlags_ & 0x0CL) != 0) {
      subjectBinding.setText(viewModelSubject);
    }
    if ((dirtyFlags_ & 0x08L) != 0) {
      emailBinding = textWatcher;
    }
    // Children are flushed after this binding's own writes, so the subject set above is applied in
    // the same pass.
    this.subjectBinding.executePendingBindings();
    footerBinding.executePendingBindings();
    headerBinding.executePendingBindings();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned rather than ORed, so earlier bits are replaced; 0x8 alone still satisfies both
        // the 0x08 and 0x0C masks.
        dirtyFlags = 0x8L;
    }
    this.subjectBinding.invalidateAll();
    footerBinding.invalidateAll();
    headerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in any child counts, so this returns true even when this binding's own flags
    // are clear.
    if (subjectBinding.hasPendingBindings()) {
        return true;
    }
    if (footerBinding.hasPendingBindings()) {
        return true;
    }
    if (headerBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  static {
    // The root, slot 0, includes three layouts at binding indexes 1, 2 and 3; index 4 is the email
    // field, found by id.
    sIncludes =  new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, new String[] {"rabo_textfield", "rabo_menu_item", "rabo_button"}, new int[] {1, 2, 3}, new int[] {R.layout.rabo_textfield, R.layout.rabo_menu_item, R.layout.rabo_button});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.etxt_email, 4);
  }

}
