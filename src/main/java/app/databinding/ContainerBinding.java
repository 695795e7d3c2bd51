/*
 * Abstract binding for a layout whose root is a LinearLayout; its static helpers inflate the
 * bottom_sheet_ledgers layout through DataBindingUtil and return the generated binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public static final int STATE_NONE = 0;

    /**
     * The LinearLayout is kept as rootLayout, and the other three arguments go unchanged to
     * ViewDataBinding.
     */
    public ContainerBinding(Object obj, View root, int i, LinearLayout linearLayout) {
        super(obj, root, i);
        this.rootLayout = linearLayout;
    }

  /** Inflates the bottom_sheet_ledgers layout and builds its binding. */
  public static ContainerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.bottom_sheet_ledgers, root, attachToRoot);
  }

  public static ContainerBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller has to add the view itself.
    return inflate(inflater, null, false);
  }
}
