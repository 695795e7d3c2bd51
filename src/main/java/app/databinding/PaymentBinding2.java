/*
 * Abstract binding for the fragment_payment_method_view layout: it exposes an included label
 * binding, the container column, a payment selector and a reference view, each stored once by the
 * constructor. The static inflate method resolves that layout through DataBindingUtil and returns
 * the concrete binding typed as this class; with attachToRoot true the inflated root is added to
 * the given parent.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PaymentBinding2 extends ViewDataBinding {

    public static final int NONE;

    /**
     * An included layout's binding, so the label's text view and variables are reached through it.
     */
    public final LabelBinding2 labelBinding;
    public final android.widget.LinearLayout container;
    public final com.mividex.pinbox.mpos.ui.custom_views.payment_selector.PaymentSelector paymentSelector;
    public final com.mividex.pinbox.mpos.ui.payment.views.ReferenceView referenceView;

    static {
        NONE = 0;
    }

    public PaymentBinding2(Object bindingComponent, View root, int localFieldCount
            , app.databinding.LabelBinding2 labelBinding
            , android.widget.LinearLayout container
            , com.mividex.pinbox.mpos.ui.custom_views.payment_selector.PaymentSelector paymentSelector
            , com.mividex.pinbox.mpos.ui.payment.views.ReferenceView referenceView
            , android.widget.Space space
    ) {
        super(bindingComponent, root, localFieldCount);
        this.labelBinding = labelBinding;
        this.container = container;
        this.paymentSelector = paymentSelector;
        this.referenceView = referenceView;
    }

  /** Inflates the fragment_payment_method_view layout and builds its binding. */
  public static PaymentBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_payment_method_view, root, attachToRoot);
  }
}
