/*
 * Abstract binding for the fragment_ledger_container layout that exposes two FrameLayouts and a
 * checked variable. A subclass implements setChecked to update the views, and the static inflate
 * methods get the concrete binding from DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DualFrameBinding extends ViewDataBinding  {

    public static final int NONE;
    static {
        NONE = 0;
    }

    /**
     * Written by a subclass in setChecked, for use in its binding pass.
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

    public abstract void setChecked(boolean checked);

  /** Inflates the fragment_ledger_container layout and builds its binding. */
  public static DualFrameBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_ledger_container, root, attachToRoot);
  }

  /**
   * Passes a null parent and false, so the root is returned unattached.
   */
  public static DualFrameBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
