/*
 * Abstract base binding that exposes one LinearLayout, the content view, as a public final field;
 * a subclass passes it in after locating it in the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLinearBinding2 extends ViewDataBinding {

    public final LinearLayout content;

    public BaseLinearBinding2(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = (LinearLayout) content;
    }

}
