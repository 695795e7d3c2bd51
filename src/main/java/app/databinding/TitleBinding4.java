/*
 * Abstract binding that keeps a title string for a subclass's setTitle to bind, with a run-time
 * DEFAULT_VARIANT of 0.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding4 extends ViewDataBinding {
    public TitleBinding4(Object bindingComponent, View root, int localFieldCount
        , LinearLayout linearLayout) {
        super(bindingComponent, root, localFieldCount);
    }
public String title;

    public abstract void setTitle(String title);

    static {
        DEFAULT_VARIANT = 0;
    }
    public static final int DEFAULT_VARIANT;
}
