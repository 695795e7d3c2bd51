/*
 * Declares the view references and two bindable variables of a currency form. The form has a
 * toolbar with title and subtitle, a content container, two currency amount inputs, and several
 * included sub-bindings for text fields, a remark field, a limit selector and a button. A concrete
 * subclass implements the two abstract setters for the variables.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.LedgerViewModel;
import app.ui2.DialogUtils;

import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfieldCurrency;

public abstract class CurrencyFormBinding2 extends ViewDataBinding {
  /**
   * Fields typed as other binding classes are bindings of included layouts, not plain views; reach
   * their views through them.
   */
  @NonNull
  public final RaboButtonBinding rootItem;

  @NonNull
  public final TextFieldsBinding startPeriodItem;

  @NonNull
  public final TextFieldsBinding totalTransfersItem;

  @NonNull
  public final TextFieldsBinding transactionsItem;

  @NonNull
  public final EditTextBinding remarkField;

  @NonNull
  public final RaboTextfieldCurrency amountField;

  @NonNull
  public final RaboTextfieldCurrency feeField;

  @NonNull
  public final MenuItemBinding limitSelector;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  public DialogUtils.DialogCompanion mCurrencyOption;

  @Bindable
  public LedgerViewModel mPaymentAccount;

  public CurrencyFormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RaboButtonBinding rootItem, TextFieldsBinding startPeriodItem, TextFieldsBinding totalTransfersItem,
      TextFieldsBinding transactionsItem, EditTextBinding remarkField,
      RaboTextfieldCurrency amountField, RaboTextfieldCurrency feeField, TextView feeCurrency,
      TextView amountCurrency, MenuItemBinding limitSelector, LinearLayout contentContainer,
      Toolbar toolbar, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootItem = rootItem;
    this.startPeriodItem = startPeriodItem;
    this.totalTransfersItem = totalTransfersItem;
    this.transactionsItem = transactionsItem;
    this.remarkField = remarkField;
    // amountField and feeField are separate currency inputs, so code that reads the form must take
    // the amount and the fee from the right field.
    this.amountField = amountField;
    this.feeField = feeField;
    this.limitSelector = limitSelector;
    this.contentContainer = contentContainer;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Implemented by the concrete binding; null is accepted, as the annotation states.
   */
  public abstract void setCurrencyOption(@Nullable DialogUtils.DialogCompanion currencyOption);

  public abstract void setPaymentAccount(@Nullable LedgerViewModel paymentAccount);
}
