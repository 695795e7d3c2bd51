/*
 * Abstract data-binding base for an amount-entry layout whose root is a LinearLayout. It exposes
 * public fields for an enabled flag, a formatted text value, eight BigDecimal amounts and a
 * DialogUtils.DialogCompanion selection. It also declares abstract setters that a concrete binding
 * implements to push new values into the views. The constructor forwards its first three arguments
 * to ViewDataBinding and keeps the root layout reference.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.ui2.DialogUtils;

import java.math.BigDecimal;

public abstract class AmountInputBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public boolean enabled;

    public String formattedValue;

    public BigDecimal minimum;

    public BigDecimal maximum;

    public BigDecimal balance;

    public BigDecimal fee;

    public BigDecimal limit;

    public BigDecimal total;

    public BigDecimal average;

    public BigDecimal threshold;

    public DialogUtils.DialogCompanion selection;

    /**
     * obj is the binding component and i is the number of observable local fields; both go
     * unchanged to the ViewDataBinding constructor, while the LinearLayout is kept as rootLayout.
     */
    public AmountInputBinding(Object obj, View root, int i, LinearLayout rootLoaded) {
        super(obj, root, i);
        this.rootLayout = rootLoaded;
    }

    public abstract void setTitle(String title);

    public abstract void setActive(boolean active);

    public abstract void setMinimumValue(BigDecimal minimumValue);

    public abstract void setMaximumValue(BigDecimal maximumValue);

    public abstract void setBalanceValue(BigDecimal balanceValue);

    public abstract void setFeeValue(BigDecimal feeValue);

    public abstract void setLimitValue(BigDecimal limitValue);

    public abstract void setTotalValue(BigDecimal totalValue);

    public abstract void setAverageValue(BigDecimal averageValue);

    public abstract void setThresholdValue(BigDecimal thresholdValue);

    public abstract void setSelection(DialogUtils.DialogCompanion selection);

}
