/*
 * Abstract binding for a labelled field that holds a title and a subtitle for a subclass's setters
 * to bind, and exposes its container layout as a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FieldBinding extends ViewDataBinding {
    public FieldBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
public String title;
public String subtitle;

    public final LinearLayout container;

    public abstract void setTitle(String title);
    public abstract void setSubtitle(String subtitle);
}
