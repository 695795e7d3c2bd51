/*
 * Abstract binding for a payment methods card layout with a pie chart, button tabs, a frame and a
 * relative layout under a root LinearLayout; the inflate methods build its concrete subclass
 * through DataBindingUtil.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.PieChart;
import com.mividex.pinbox.mpos.ui.custom_views.button_tabs.ButtonTabsView;

public abstract class PieChartBinding extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final LinearLayout rootLayout;
    public final ButtonTabsView buttonTabs;
    public final PieChart pieChart;
    public final FrameLayout frameLayout;
    public final RelativeLayout relativeLayout;

    public PieChartBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout, RelativeLayout relativeLayout, PieChart pieChart, FrameLayout frameLayout, ButtonTabsView buttonTabs
    ) {
        // The parameter order (root, relative layout, chart, frame, tabs) differs from the field
        // order, and subclasses pass views by position, so their calls must follow the parameter
        // order.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.buttonTabs = buttonTabs;
        this.pieChart = pieChart;
        this.frameLayout = frameLayout;
        this.relativeLayout = relativeLayout;
    }

  /** Inflates the view_card_payment_methods layout and builds its binding. */
  public static PieChartBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.view_card_payment_methods, root, attachToRoot);
  }

  public static PieChartBinding inflate(android.view.LayoutInflater inflater) {
    // With no parent, the view is returned unattached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }
}
