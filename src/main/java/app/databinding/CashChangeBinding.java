/*
 * Abstract data-binding base for a layout with cancel and confirm buttons, a summary layout, an
 * icon and two text views for an amount and change. Concrete bindings come from the static inflate
 * methods, which let DataBindingUtil build the binding generated for the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.RaboButton;
import com.mividex.pinbox.mpos.ui.payment.cash.ChangeCalculator;

public abstract class CashChangeBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    public final RaboButton cancelButton;
    public final RaboButton confirmButton;
    public final LinearLayout summaryLayout;
    public final ImageView iconView;
    public final TextView amountText;
    public final TextView changeText;

    /**
     * Stores six of the passed views; the ViewDataBinding base receives bindingComponent, root and
     * localFieldCount.
     */
    public CashChangeBinding(Object bindingComponent, View root, int localFieldCount, RaboButton cancelButton, RaboButton confirmButton, LinearLayout summaryLayout, ImageView iconView, LinearLayout listView, TextView amountText, TextView changeText, ChangeCalculator calculator) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.summaryLayout = summaryLayout;
        this.iconView = iconView;
        this.amountText = amountText;
        this.changeText = changeText;
    }

  /** Inflates the fragment_result_view layout and builds its binding. */
  public static CashChangeBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_result_view, root, attachToRoot);
  }

  /**
   * Inflates with no parent and unattached, so the caller must place the root view.
   */
  public static CashChangeBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
