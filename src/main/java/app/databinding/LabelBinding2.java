/*
 * Abstract binding for a single text view with three variables: a click listener kept as model, an
 * index and a label; the fields are public and each setter is left to the implementing subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding2 extends ViewDataBinding {

    public app.base.ClickListener model;
    public int index;
    public java.lang.String label;
    public final android.widget.TextView textView;

    public LabelBinding2(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public abstract void setModel(app.base.ClickListener model);

    /** The click listener variable of the layout, held as model. */
    public void setClickListener(app.base.ClickListener clickListener) { setModel(clickListener); }

    public abstract void setLabel(java.lang.String label);

    public abstract void setIndex(int index);
}
