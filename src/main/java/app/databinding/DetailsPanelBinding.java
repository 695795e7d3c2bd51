/*
 * Abstract binding for a card layout that only exposes its views: header and footer rows, a body
 * panel, a divider, an icon, a badge frame and several text labels. It declares no bindable
 * variables, and the two inflate helpers go through DataBindingUtil, which creates the concrete
 * binding for the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DetailsPanelBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  @NonNull public final TextView titleLabel;

  @NonNull public final LinearLayout headerRow;

  @NonNull public final View divider;

  @NonNull public final LinearLayout bodyPanel;

  @NonNull public final ImageView icon;

  @NonNull public final FrameLayout badgeFrame;

  @NonNull public final TextView labelText;

  @NonNull public final LinearLayout footerRow;

  @NonNull public final TextView totalLabel;

  @NonNull public final TextView subtotalLabel;

  @NonNull public final TextView title;

  /**
   * Fields are filled by position, not by name: the badgeText argument becomes labelText and
   * taxLabel becomes title, so callers must pass views in exactly this order.
   */
  public DetailsPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleLabel, LinearLayout headerRow, View divider, LinearLayout bodyPanel,
      ImageView icon, FrameLayout badgeFrame, TextView badgeText, LinearLayout footerRow,
      TextView totalLabel, TextView subtotalLabel, TextView taxLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
    this.headerRow = headerRow;
    this.divider = divider;
    this.bodyPanel = bodyPanel;
    this.icon = icon;
    this.badgeFrame = badgeFrame;
    this.labelText = badgeText;
    this.footerRow = footerRow;
    this.totalLabel = totalLabel;
    this.subtotalLabel = subtotalLabel;
    this.title = taxLabel;
  }

  /** Inflates the feature_highlight_card layout and builds its binding. */
  public static DetailsPanelBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; root may be null only when
    // nothing is to be attached.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.feature_highlight_card, root, attachToRoot);
  }

  public static DetailsPanelBinding inflate(android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
}
