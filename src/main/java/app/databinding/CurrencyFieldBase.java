/*
 * Abstract base binding for fragment_ledger_event. It holds two included-layout bindings, the
 * currency amount field, the toolbar and the LedgerEventViewModel exposed to the layout. The
 * concrete binding fills these through the constructor, in this parameter order, and implements
 * setAmount.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfieldCurrency;
import ledgerevent.LedgerEventViewModel;

/**
 * Base binding of the fragment_ledger_event layout: its views and variables; CurrencyFieldBinding binds them.
 */
public abstract class CurrencyFieldBase extends ViewDataBinding {
  /**
   * Binding of an included layout; its views are reached through it.
   */
  public final RaboButtonBinding buttonBinding;
  /**
   * Also the binding of an included layout.
   */
  public final EditTextBinding textFieldBinding;
  public final RaboTextfieldCurrency amountField;
  public final Toolbar toolbar;
  public LedgerEventViewModel model;

  public CurrencyFieldBase(Object bindingComponent, View root, int localFieldCount, RaboButtonBinding buttonBinding, EditTextBinding textFieldBinding, RaboTextfieldCurrency amountField, Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.buttonBinding = buttonBinding;
    this.textFieldBinding = textFieldBinding;
    this.amountField = amountField;
    this.toolbar = toolbar;
  }

  /**
   * Takes the LedgerEventViewModel for the layout; its body belongs to the concrete binding.
   */
  public abstract void setAmount(LedgerEventViewModel value);

  public static CurrencyFieldBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_ledger_event, root, attachToRoot);
  }

  public static CurrencyFieldBase inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_ledger_event, null, false);
  }
}
