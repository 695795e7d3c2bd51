/*
 * Abstract binding for a keypad layout that keeps its container view and declares setters for a
 * StateListener model and an enabled flag, to be implemented by a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.StateListener;

public abstract class RaboKeyPadBinding extends ViewDataBinding {
    public final LinearLayout container;

    public StateListener mModel;
    public boolean mEnabled;

    public RaboKeyPadBinding(Object bindingComponentObj, View root, int localFieldCount, LinearLayout container) {
        super(bindingComponentObj, root, localFieldCount);
        this.container = container;
    }

    /**
     * The model may be null. The enabled flag is a plain boolean, stored in mEnabled alongside
     * mModel.
     */
    public abstract void setModel(@Nullable StateListener model);public abstract void setEnabled(boolean enabled);
}
