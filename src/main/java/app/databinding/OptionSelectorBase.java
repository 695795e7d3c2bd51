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
  public final ImageView btnRemove;
  public final LinearLayout linearLayout;
  public final RelativeLayout layoutDisplay;
  public final RaboOptionSelector optionSelector;
  public final LinearLayout options;
  public final TextView txtAmount;
  public final TextView txtHint;
  public final TextView txtPlaceholder;

  public OptionSelectorBase(Object bindingComponent, View root, int localFieldCount, ImageView btnRemove, LinearLayout linearLayout, RelativeLayout layoutDisplay, RaboOptionSelector optionSelector, LinearLayout options, TextView txtAmount, TextView txtHint, TextView txtPlaceholder) {
    super(bindingComponent, root, localFieldCount);
    this.btnRemove = btnRemove;
    this.linearLayout = linearLayout;
    this.layoutDisplay = layoutDisplay;
    this.optionSelector = optionSelector;
    this.options = options;
    this.txtAmount = txtAmount;
    this.txtHint = txtHint;
    this.txtPlaceholder = txtPlaceholder;
  }

  public static OptionSelectorBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.display_unit_price, root, attachToRoot);
  }

  public static OptionSelectorBase inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.display_unit_price, null, false);
  }
}
