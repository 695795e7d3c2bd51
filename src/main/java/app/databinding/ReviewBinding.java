/*
 * Abstract base binding for a ledger details screen with three buttons, two menu items, a button
 * row and a swipe-to-refresh layout, exposed as public final fields. It holds a LedgerPeriod model
 * and a DialogUtils.DialogCompanion view model behind getters, leaves their setters to subclasses,
 * and offers static inflate methods that build the binding from the layout resource.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.LedgerPeriod;
import app.ui2.DialogUtils;

import com.mividex.pinbox.mpos.ui.custom_views.RaboButton;
import com.mividex.pinbox.mpos.ui.custom_views.RaboMenuItem;

public abstract class ReviewBinding extends ViewDataBinding {

    public static final int NO_FLAG = 0;

    public final RaboButton primaryButton;
    public final RaboButton secondaryButton;
    public final RaboButton tertiaryButton;
    public final LinearLayout buttonLayout;
    public final RelativeLayout layoutRoot;
    public final RaboMenuItem firstItem;
    public final RaboMenuItem secondItem;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Set through the abstract setModel; getModel returns the field as it stands, null until a
     * model is set.
     */
    protected LedgerPeriod model;
    public LedgerPeriod getModel() { return model; }
    protected DialogUtils.DialogCompanion viewModel;
    public DialogUtils.DialogCompanion getViewModel() { return viewModel; }

    public ReviewBinding(Object _bindingComponent, View _root, int _localFieldCount, RaboButton primaryButton, RaboButton secondaryButton, RaboButton tertiaryButton, RelativeLayout layoutRoot, LinearLayout buttonLayout, View line2, RaboMenuItem firstItem, RaboMenuItem secondItem, SwipeRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = (RaboButton) primaryButton;
        this.secondaryButton = (RaboButton) secondaryButton;
        this.tertiaryButton = (RaboButton) tertiaryButton;
        this.layoutRoot = (RelativeLayout) layoutRoot;
        this.buttonLayout = (LinearLayout) buttonLayout;
        this.firstItem = (RaboMenuItem) firstItem;
        this.secondItem = (RaboMenuItem) secondItem;
        this.refreshLayout = (SwipeRefreshLayout) refreshLayout;
    }

    public abstract void setModel(@Nullable LedgerPeriod model);

    public abstract void setViewModel(@Nullable DialogUtils.DialogCompanion viewModel);

  /** Inflates the fragment_ledger_details layout and builds its binding. */
  public static ReviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.inflate inflates the layout and returns the binding created for it; the
    // result is cast to ReviewBinding through its generic return type.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_ledger_details, root, attachToRoot);
  }

  public static ReviewBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds the root view itself.
    return inflate(inflater, null, false);
  }
}
