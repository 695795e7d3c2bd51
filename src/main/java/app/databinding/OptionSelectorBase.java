/*
 * Abstract base binding for display_unit_price. It holds the clear button, the amount container
 * and text, the hint and unit texts, the option row and the unit selector. The concrete binding
 * passes these views positionally, so the constructor's parameter order must match what it
 * supplies.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.rabo_option_selector.RaboOptionSelector;

/**
 * Base binding of the display_unit_price layout: its views and variables; OptionSelectorBinding binds them.
 */
public abstract class OptionSelectorBase extends ViewDataBinding {
  public final ImageView clearButton;
  public final LinearLayout linearLayout;
  public final RelativeLayout amountContainer;
  /**
   * A custom selector view from the app's own package.
   */
  public final RaboOptionSelector unitSelector;
  public final LinearLayout options;
  public final TextView amountText;
  public final TextView hintText;
  public final TextView unitText;

  /**
   * Eight views arrive in a fixed order; swapping two parameters of the same type, such as the
   * three TextViews, would compile but point fields at the wrong views.
   */
  public OptionSelectorBase(Object bindingComponent, View root, int localFieldCount, ImageView clearButton, LinearLayout linearLayout, RelativeLayout amountContainer, RaboOptionSelector unitSelector, LinearLayout options, TextView amountText, TextView hintText, TextView unitText) {
    super(bindingComponent, root, localFieldCount);
    this.clearButton = clearButton;
    this.linearLayout = linearLayout;
    this.amountContainer = amountContainer;
    this.unitSelector = unitSelector;
    this.options = options;
    this.amountText = amountText;
    this.hintText = hintText;
    this.unitText = unitText;
  }

  public static OptionSelectorBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params, and the caller attaches the
    // view.
    return DataBindingUtil.inflate(inflater, R.layout.display_unit_price, root, attachToRoot);
  }

  public static OptionSelectorBase inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.display_unit_price, null, false);
  }
}
