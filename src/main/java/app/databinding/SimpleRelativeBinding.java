/*
 * Abstract binding that exposes a root relative layout and keeps a showContent flag for a
 * subclass's setShowContent to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleRelativeBinding extends ViewDataBinding {
    public SimpleRelativeBinding(Object bindingComponent, View root, int localFieldCount
        , RelativeLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }
public boolean showContent;

    public final RelativeLayout rootLayout;

    public abstract void setShowContent(boolean showContent);
}
