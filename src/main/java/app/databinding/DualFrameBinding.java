package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for two frames together with a checked flag.
 */
public abstract class DualFrameBinding extends ViewDataBinding  {

    public static final int NONE;
    static {
        NONE = 0;
    }

    /**
     * Holds the value last given to setChecked; subclasses decide how it is shown.
     */
    public boolean checked;
    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;


    public DualFrameBinding(Object bindingComponent, View root,
                            int localFieldCount, FrameLayout firstFrame, FrameLayout secondFrame) {
        super(bindingComponent, root, localFieldCount);
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
    }

    /**
     * Subclasses store the value and schedule a rebind.
     */
    public abstract void setChecked(boolean checked);
}
