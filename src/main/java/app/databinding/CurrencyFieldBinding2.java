/*
 * Exposes the views of one layout together with its view model variable: an included text-field
 * binding used as header, a currency input, a list and a toolbar. The view model sits in a
 * protected field readable through getViewModel, while writing it goes through the abstract
 * setViewModel that the implementing subclass supplies.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CurrencyFieldBinding2 extends ViewDataBinding {

    public static final int NONE;

    protected ledger3.AddLedgerViewModel viewModel;
    public ledger3.AddLedgerViewModel getViewModel() { return viewModel; }

    /**
     * An included layout's binding rather than a view, so the header's own views are reached
     * through it.
     */
    public final EditTextBinding header;
    public final com.mividex.pinbox.mpos.ui.custom_views.RaboTextfieldCurrency currencyField;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.appcompat.widget.Toolbar toolbar;

    static {
        NONE = 0;
    }

    public CurrencyFieldBinding2(Object bindingComponent, View root, int localFieldCount
            , app.databinding.EditTextBinding header
            , com.mividex.pinbox.mpos.ui.custom_views.RaboTextfieldCurrency currencyField
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.currencyField = currencyField;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(ledger3.AddLedgerViewModel viewModel);
}
