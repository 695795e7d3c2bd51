/*
 * Abstract data binding for the mail-receipt sheet layout. It keeps the header and footer child
 * bindings, the amount text field and its container, and a ReceiptViewModel reference whose setter
 * a concrete subclass supplies. The static inflate methods build it through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfield;

import receipt2.ReceiptViewModel;

public abstract class AmountFieldBinding extends ViewDataBinding {

    public ReceiptViewModel mViewModel;
    public final RaboButtonBinding headerBinding;
    public final RaboTextfield amountField;
    public final LinearLayout container;
    public final MenuItemBinding footerBinding;

    /**
     * Only the first three arguments go to ViewDataBinding; the four views are kept as final
     * fields.
     */
    public AmountFieldBinding(Object _bindingComponent, View _root, int _localFieldCount, RaboButtonBinding headerBinding, RaboTextfield amountField, LinearLayout container, MenuItemBinding footerBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerBinding = headerBinding;
        this.amountField = amountField;
        this.container = container;
        this.footerBinding = footerBinding;
    }

    public abstract void setViewModel(ReceiptViewModel viewModel);

  /** Inflates the fragment_sheet_mail_receipt layout and builds its binding. */
  public static AmountFieldBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_sheet_mail_receipt, root, attachToRoot);
  }

  public static AmountFieldBinding inflate(android.view.LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflated root is returned detached, and the
    // caller must add it to a parent.
    return inflate(inflater, null, false);
  }
}
