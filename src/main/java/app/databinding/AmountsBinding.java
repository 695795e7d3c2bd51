/*
 * Declares the data-binding contract for a layout that shows money amounts, VAT figures and
 * transaction details. It keeps one LinearLayout reference and a public field for each binding
 * variable. Every setter is abstract, so a concrete subclass decides how a value reaches its field
 * and which views refresh. The currency formatter arrives as a DialogUtils.DialogCompanion
 * variable, in the same way as the other values.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.ui2.DialogUtils;

import java.math.BigDecimal;

public abstract class AmountsBinding extends ViewDataBinding {

    /**
     * Final, so the LinearLayout given to the constructor stays the same for the life of the
     * binding.
     */
    public final LinearLayout vatLayout;
    /**
     * The m-prefixed fields hold the latest value of each binding variable. BigDecimal keeps
     * amounts exact, with no floating-point rounding.
     */
    public BigDecimal mVat0Turnover;
    public String mDateTime;
    public BigDecimal mPaid;
    public BigDecimal mVatTurnover;
    public String mTerminalId;
    public BigDecimal mVat9Turnover;
    public String mHelpedBy;
    public BigDecimal mVat21Turnover;
    public String mSite;
    public BigDecimal mCashChange;
    /**
     * False until setHideVat is called, because boolean fields default to false.
     */
    public boolean mHideVat;
    public String mPaymentMethod;
    public BigDecimal mVat9;
    public BigDecimal mVat21;
    public String mLedger;
    public BigDecimal mVat;
    public BigDecimal mVat0;
    public DialogUtils.DialogCompanion mCurrencyFormatter;
    public String mTransactionId;

    /**
     * count goes straight to ViewDataBinding as the number of observable fields the base class
     * tracks for this binding.
     */
    public AmountsBinding(Object component, View root, int count, LinearLayout vatLayout) {
        super(component, root, count);
        this.vatLayout = vatLayout;
    }

    /**
     * No setter here stores or binds anything; that happens in a subclass.
     */
    public abstract void setVat0Turnover(BigDecimal vat0Turnover);
    public abstract void setDateTime(String dateTime);
    public abstract void setPaid(BigDecimal paid);
    public abstract void setVatTurnover(BigDecimal vatTurnover);
    public abstract void setTerminalId(String terminalId);
    public abstract void setVat9Turnover(BigDecimal vat9Turnover);
    public abstract void setHelpedBy(String helpedBy);
    public abstract void setVat21Turnover(BigDecimal vat21Turnover);
    public abstract void setSite(String site);
    public abstract void setCashChange(BigDecimal cashChange);
    public abstract void setHideVat(boolean hideVat);
    public abstract void setPaymentMethod(String paymentMethod);
    public abstract void setVat9(BigDecimal vat9);
    public abstract void setVat21(BigDecimal vat21);
    public abstract void setLedger(String ledger);
    public abstract void setVat(BigDecimal vat);
    public abstract void setVat0(BigDecimal vat0);
    public abstract void setCurrencyFormatter(DialogUtils.DialogCompanion currencyFormatter);
    public abstract void setTransactionId(String transactionId);

}
