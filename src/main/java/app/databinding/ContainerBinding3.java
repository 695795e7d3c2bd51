/*
 * Abstract binding for the bottom_sheet_sites layout that exposes one LinearLayout; a subclass
 * supplies the binding logic. The static inflate methods pass the layout id to DataBindingUtil,
 * which builds the concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding3 extends ViewDataBinding  {

    public static final int NONE;
    static {
        NONE = 0;
    }

    public final LinearLayout container;


    public ContainerBinding3(Object bindingComponent, View root,
                             int localFieldCount, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

  /** Inflates the bottom_sheet_sites layout and builds its binding. */
  public static ContainerBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.bottom_sheet_sites, root, attachToRoot);
  }

  /**
   * Uses a null parent and attachToRoot false, so the returned root is detached and no parent
   * layout params are applied.
   */
  public static ContainerBinding3 inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
