/*
 * Abstract binding for a set-PIN screen that exposes a toolbar, an included container binding, a
 * content layout and a text view, and holds a PinViewModel handler and a StateListener view model.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.StateListener;
import com.mividex.pinbox.mpos.ui.set_pin.PinViewModel;

public abstract class SetPinBinding extends ViewDataBinding {

    public final Toolbar toolbar;

    /**
     * Public holder for the handler; nothing in this class reads or writes it.
     */
    public PinViewModel mHandler;

    public StateListener mViewModel;

    public final ContainerBinding4 container;

    public final LinearLayout contentLayout;

    public final TextView textView;

    public SetPinBinding(Object bindingComponent, View view, int localFieldCount, ContainerBinding4 container, LinearLayout contentLayout, TextView textView, Toolbar toolbar) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.contentLayout = contentLayout;
        this.textView = textView;
        this.toolbar = toolbar;
    }

    /**
     * Abstract, so storing the value and any rebind it triggers are up to the subclass.
     */
    public abstract void setHandler(PinViewModel handler);

    public abstract void setViewModel(StateListener viewModel);
}
