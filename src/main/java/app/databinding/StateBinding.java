/*
 * Abstract binding with no views of its own, only three variables, an enabled flag, a count and a
 * state listener, whose setters the implementing subclass supplies.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StateBinding extends ViewDataBinding {

    public boolean enabled;
    public int count;
    public app.viewmodel2.StateListener state;

    public StateBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setEnabled(boolean enabled);

    public abstract void setState(app.viewmodel2.StateListener state);

    public abstract void setCount(int count);
}
