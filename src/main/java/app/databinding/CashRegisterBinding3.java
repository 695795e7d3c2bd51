package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.cash_register.CashRegisterMode;

import app.viewmodel2.StateListener;

/**
 * Base for a cash register row bound to a mode and a state listener.
 */
public abstract class CashRegisterBinding3 extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public boolean selected;
    public CashRegisterMode cashRegister;
    public StateListener paymentMethod;

    /**
     * Only the root layout is kept as a view field.
     */
    public CashRegisterBinding3(Object bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
    /**
     * Concrete bindings store each value and schedule a rebind.
     */
    public abstract void setLoading(boolean selected);
    public abstract void setCashRegister(CashRegisterMode cashRegister);
    public abstract void setPaymentMethod(StateListener paymentMethod);
}
