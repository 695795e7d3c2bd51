/*
 * Abstract binding holding a public ClickListener field, with setClickListener left to the
 * concrete subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.base.ClickListener;

public abstract class SelectedItemBinding extends ViewDataBinding {
    public ClickListener listener;

    public SelectedItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setClickListener(ClickListener listener);
}
