/*
 * Abstract base binding for view_filter_bar, holding two TextViews and a LinearLayout. The
 * concrete binding passes them positionally to the constructor, and the inflate overloads return
 * it typed as this base.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.mividex.pinbox.mpos.R;

/**
 * Base binding of the view_filter_bar layout: its views and variables; FilterFooterBinding binds them.
 */
public abstract class ProductFooterBase extends ViewDataBinding {
  public final TextView syncButton;
  public final LinearLayout badgeLayout;
  public final TextView badgeText;

  public ProductFooterBase(Object bindingComponent, View root, int localFieldCount, TextView btnReset, LinearLayout container, TextView txtTotalFilters) {
    super(bindingComponent, root, localFieldCount);
    // The parameters are stored by position, not by name: btnReset becomes syncButton, container
    // becomes badgeLayout and txtTotalFilters becomes badgeText.
    this.syncButton = btnReset;
    this.badgeLayout = container;
    this.badgeText = txtTotalFilters;
  }

  public static ProductFooterBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params.
    return DataBindingUtil.inflate(inflater, R.layout.view_filter_bar, root, attachToRoot);
  }

  public static ProductFooterBase inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.view_filter_bar, null, false);
  }
}
