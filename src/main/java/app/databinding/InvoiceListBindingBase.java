/*
 * Defines the abstract binding type for an invoice list sheet. It holds the button, container,
 * list and total views passed in by a subclass, exposes the listener and cart details variables
 * through getters, and inflates the matching layout through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.CartViewModel;
import app.ui2.DialogUtils;

public abstract class InvoiceListBindingBase extends ViewDataBinding {
    public static final int DEFAULT_STATE = 0;

    /**
     * Stores four views in final fields; the subclass passes them in from the mapped bindings
     * array.
     */
    public InvoiceListBindingBase(Object bindingComponent, View root, int localFieldCount, RaboButtonBinding button, LinearLayout layout, LinearLayout container, RecyclerView recyclerView, TextView totalText) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.container = container;
        this.recyclerView = recyclerView;
        this.totalText = totalText;
    }

    /**
     * getListener and getDetails read the protected fields, so they return these values only if an
     * implementation stores them there.
     */
    public abstract void setListener(DialogUtils.DialogCompanion listener);

    public abstract void setDetails(CartViewModel details);

    public final LinearLayout container;
    public final RaboButtonBinding button;
    public final RecyclerView recyclerView;
    public final TextView totalText;
    protected DialogUtils.DialogCompanion listener;
    public DialogUtils.DialogCompanion getListener() { return listener; }
    protected CartViewModel details;
    public CartViewModel getDetails() { return details; }

  /** Inflates the fragment_sheet_retour layout and builds its binding. */
  public static InvoiceListBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil returns the binding created for this layout. If that binding is not an
    // InvoiceListBindingBase, the implicit cast throws ClassCastException.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_sheet_retour, root, attachToRoot);
  }

  public static InvoiceListBindingBase inflate(android.view.LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add the returned root view itself.
    return inflate(inflater, null, false);
  }
}
