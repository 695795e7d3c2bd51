/*
 * Abstract binding for a payment summary that stores per-method counts and amounts for cash,
 * credit card, iDEAL and PIN, overall totals and VAT, amount and VAT pairs suffixed 0, 9 and 21,
 * and a DialogCompanion used as a currency formatter. Concrete subclasses implement each setter
 * and decide how the values reach the views. Per-method amounts are kept as strings, while totals
 * and the suffixed pairs are BigDecimal. The included TextFieldsBinding is held as idealItem.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.ui2.DialogUtils.DialogCompanion;
import java.math.BigDecimal;

public abstract class SummaryBinding3 extends ViewDataBinding {

  public SummaryBinding3(Object component, View view, int i,
      TextFieldsBinding idealItem) {
    super(component, view, i);
    this.idealItem = idealItem;
  }

  public final TextFieldsBinding idealItem;

  public abstract void setCashCount(int cashCount);

  public abstract void setCashAmount(String cashAmount);

  public abstract void setCreditCardCount(int creditCardCount);

  public abstract void setCreditCardAmount(String creditCardAmount);

  public abstract void setIdealCount(int idealCount);

  public abstract void setIdealAmount(String idealAmount);

  public abstract void setPinCount(int pinCount);

  public abstract void setPinAmount(String pinAmount);

  public abstract void setTotalAmount(BigDecimal totalAmount);

  public abstract void setTotalVat(BigDecimal totalVat);

  public abstract void setAmountAt9(BigDecimal amountAt9);

  public abstract void setVatAt9(BigDecimal vatAt9);

  public abstract void setAmountAt21(BigDecimal amountAt21);

  public abstract void setVatAt21(BigDecimal vatAt21);

  public abstract void setAmountAt0(BigDecimal amountAt0);

  public abstract void setVatAt0(BigDecimal vatAt0);

  public abstract void setCurrencyFormatter(DialogCompanion currencyFormatter);

  public int idealCount;

  public int pinCount;

  public int cashCount;

  public int creditCardCount;

  public String cashAmount;

  public String creditCardAmount;

  public String idealAmount;

  public String pinAmount;

  public BigDecimal amountAt0;

  public BigDecimal vatAt0;

  public BigDecimal totalVat;

  public DialogCompanion currencyFormatter;

  public BigDecimal totalAmount;

  public BigDecimal amountAt21;

  public BigDecimal amountAt9;

  public BigDecimal vatAt21;

  public BigDecimal vatAt9;
}
