/*
 * Abstract binding for a product register layout: a header, an icon, a quantity selector with its
 * minus, plus and value labels, and a unit label with a unit selector, all inside nested frame and
 * linear layouts. It declares no bound variables; the inflate methods let DataBindingUtil build
 * the concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.QuantitySelector;
import com.mividex.pinbox.mpos.ui.custom_views.RaboHeader;
import com.mividex.pinbox.mpos.ui.custom_views.UnitSelector;

public abstract class QuantityUnitBinding extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    public final FrameLayout frameLayout;
    public final ImageView iconView;
    public final LinearLayout layout;
    public final QuantitySelector quantitySelector;
    public final LinearLayout rootLayout;
    public final RaboHeader header;
    public final TextView minusLabel;
    public final TextView plusLabel;
    public final TextView unitLabel;
    public final TextView valueLabel;
    public final UnitSelector unitSelector;

    public QuantityUnitBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout, FrameLayout frameLayout, LinearLayout layout, RaboHeader header, ImageView iconView, RelativeLayout container, QuantitySelector quantitySelector, TextView minusLabel, TextView plusLabel, TextView valueLabel, TextView unitLabel, UnitSelector unitSelector
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.layout = layout;
        this.header = header;
        this.iconView = iconView;
        this.quantitySelector = quantitySelector;
        this.minusLabel = minusLabel;
        this.plusLabel = plusLabel;
        this.valueLabel = valueLabel;
        this.unitLabel = unitLabel;
        this.unitSelector = unitSelector;
    }

  /** Inflates the rabo_product_register layout and builds its binding. */
  public static QuantityUnitBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // The generic result is cast to this type, so the layout's registered binding class must
    // extend it or a ClassCastException is thrown.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.rabo_product_register, root, attachToRoot);
  }

  public static QuantityUnitBinding inflate(android.view.LayoutInflater inflater) {
    // With no parent, no parent layout params are applied and the view is returned unattached.
    return inflate(inflater, null, false);
  }
}
