/*
 * Abstract binding that keeps a protected click-listener view model, readable through getViewModel
 * and set through the subclass's setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.base.ClickListener;

public abstract class TotalsViewModelBinding extends ViewDataBinding {
    protected ClickListener viewModel;
    public ClickListener getViewModel() { return viewModel; }

    public TotalsViewModelBinding(final Object bindingComponent, final View root,
                                  final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(ClickListener viewModel);
}
