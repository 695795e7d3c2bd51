/*
 * Abstract data-binding base for an amount display that holds a dialog-state companion and eight
 * BigDecimal amounts (balance, cash, change, discount, subtotal, tax, tip and total) as public
 * fields. It declares one abstract setter per field for a concrete binding to implement. Its
 * getters return the fields as they stand. The fields start out null and no getter supplies a
 * default, so callers must handle null until a value has been assigned.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.math.BigDecimal;

import app.ui2.DialogUtils;

public abstract class AmountBaseBinding extends ViewDataBinding {
  
  public DialogUtils.DialogCompanion mAmountState;
  
  public BigDecimal mBalanceAmount;
  
  public BigDecimal mCashAmount;
  
  public BigDecimal mChangeAmount;
  
  public BigDecimal mDiscountAmount;
  
  public BigDecimal mSubtotalAmount;
  
  public BigDecimal mTaxAmount;
  
  public BigDecimal mTipAmount;
  
  public BigDecimal mTotalAmount;
  
  public AmountBaseBinding(Object bindingComponent, View view, int localFieldCount) {
    // localFieldCount tells ViewDataBinding how many observable local fields it tracks for change
    // callbacks.
    super(bindingComponent, view, localFieldCount);
  }
  
  public abstract void setAmountState(DialogUtils.DialogCompanion amountState);
  
  public abstract void setBalanceAmount(BigDecimal balanceAmount);
  
  public abstract void setCashAmount(BigDecimal cashAmount);
  
  public abstract void setChangeAmount(BigDecimal changeAmount);
  
  public abstract void setDiscountAmount(BigDecimal discountAmount);
  
  /**
   * The matching getter is getSubtotal, which reads mSubtotalAmount.
   */
  public abstract void setSubtotal(BigDecimal subtotal);
  
  public abstract void setTaxAmount(BigDecimal taxAmount);
  
  public abstract void setTipAmount(BigDecimal tipAmount);
  
  public abstract void setTotalAmount(BigDecimal totalAmount);

  /** The values the setters above store. */
  public BigDecimal getSubtotal() { return mSubtotalAmount; }
  public BigDecimal getTaxAmount() { return mTaxAmount; }
  public BigDecimal getChangeAmount() { return mChangeAmount; }
  public BigDecimal getBalanceAmount() { return mBalanceAmount; }
  public BigDecimal getDiscountAmount() { return mDiscountAmount; }
  public BigDecimal getTipAmount() { return mTipAmount; }
  public BigDecimal getCashAmount() { return mCashAmount; }
  public BigDecimal getTotalAmount() { return mTotalAmount; }
}
