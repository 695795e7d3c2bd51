/*
 * Abstract data-binding base for a cash register layout. The constructor passes the binding
 * component, root view and observed-field count to ViewDataBinding and keeps the child views it is
 * given in final fields. The setters for the mode, amount and subtitle are abstract, so a concrete
 * subclass decides how those values reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.cash_register.CashRegisterMode;

public abstract class CashRegisterBinding extends ViewDataBinding {
    public final RaboButtonBinding cashRegisterCta;
    public final ImageView clearIcon;
    public final LinearLayout leftContainer;

    public CashRegisterMode mViewModel;
    public String mAmount;
    public String mSubtitle;
    public final LinearLayout rightContainer;

    public CashRegisterBinding(Object bindingComponentObj, View root, int localFieldCount, ImageView clearIcon, RaboButtonBinding cashRegisterCta, ImageView editIcon, LinearLayout rightContainer, LinearLayout leftContainer, TwoTextBinding keypadBinding, RelativeLayout subtitle_container, LinearLayout variable_title, TextView selectedAmount) {
        super(bindingComponentObj, root, localFieldCount);
        this.clearIcon = clearIcon;
        this.cashRegisterCta = cashRegisterCta;
        // The edit icon is stored as iconView and the selected-amount text view as amountView, so
        // callers must use these names rather than the constructor parameter names.
        this.iconView = editIcon;
        this.rightContainer = rightContainer;
        this.leftContainer = leftContainer;
        this.keypadBinding = keypadBinding;
        this.amountView = selectedAmount;
    }

    /**
     * The mode must be non-null, but the amount and subtitle may be null.
     */
    public abstract void setViewModel(@NonNull CashRegisterMode viewModel);public abstract void setAmount(@Nullable String amount);public abstract void setSubtitle(@Nullable String subtitle);
public final ImageView iconView;
    public final TwoTextBinding keypadBinding;
    public final TextView amountView;
}
