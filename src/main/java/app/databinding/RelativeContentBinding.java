/*
 * Abstract binding that exposes the layout's content RelativeLayout; the root FrameLayout argument
 * is accepted but not kept in a field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeContentBinding extends ViewDataBinding {

    public RelativeContentBinding(Object component, View view, int bindingId,
                                  FrameLayout root,
                                  RelativeLayout content) {
        super(component, view, bindingId);
        this.contentLayout = content;
    }

    public final RelativeLayout contentLayout;
}
