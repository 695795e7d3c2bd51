package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.ui2.DialogUtils;

import java.math.BigDecimal;

/**
 * Base for a layout that shows payment amounts and their details; money values are BigDecimal so
 * nothing is lost to rounding.
 */
public abstract class AmountsBinding extends ViewDataBinding {

    public final LinearLayout container;
    public BigDecimal subtotal;
    public String reference;
    public BigDecimal fee;
    public BigDecimal total;
    public String date;
    public BigDecimal discount;
    public String iban;
    public BigDecimal amount;
    public String merchant;
    public BigDecimal rate;
    public boolean converted;
    public String currency;
    public BigDecimal tip;
    public BigDecimal limit;
    public String time;
    public BigDecimal vat;
    public BigDecimal balance;
    public DialogUtils.DialogCompanion paymentMethod;
    public String description;

    /**
     * Subclasses call each setter to update the matching field and schedule a rebind.
     */
    public AmountsBinding(Object component, View root, int count, LinearLayout container) {
        super(component, root, count);
        this.container = container;
    }

    public abstract void setSubtotal(BigDecimal subtotal);
    public abstract void setReference(String reference);
    public abstract void setFee(BigDecimal fee);
    public abstract void setTotal(BigDecimal total);
    public abstract void setDate(String date);
    public abstract void setDiscount(BigDecimal discount);
    public abstract void setIban(String iban);
    public abstract void setAmount(BigDecimal amount);
    public abstract void setMerchant(String merchant);
    public abstract void setRate(BigDecimal rate);
    public abstract void setConverted(boolean converted);
    public abstract void setCurrency(String currency);
    public abstract void setTip(BigDecimal tip);
    public abstract void setLimit(BigDecimal limit);
    public abstract void setTime(String time);
    public abstract void setVat(BigDecimal vat);
    public abstract void setBalance(BigDecimal balance);
    public abstract void setPaymentMethod(DialogUtils.DialogCompanion paymentMethod);
    public abstract void setDescription(String description);

}
