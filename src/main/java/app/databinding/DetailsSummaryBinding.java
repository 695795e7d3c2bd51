/*
 * Declares the binding for a summary row inside an outer container: title, subtitle, price and
 * status texts, an icon, a badge and an action container. It keeps eight layout variables in
 * public fields. A subclass implements the setters that store and rebind them, while the getters
 * here only read the fields back. Each getter returns null until its setter has run, because the
 * fields are object types with no initial value.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.base.ClickListener;

public abstract class DetailsSummaryBinding extends ViewDataBinding {
  public static final int variableId = 0;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  public ClickListener mModel;

  public String mPrice;

  public Boolean mEnabled;

  public String mSubtitle;

  public String mTitle;

  public String mHeadline;

  public String mCurrency;

  public String mCode;

  /**
   * The view arguments are in a different order from the field declarations, so a subclass must
   * pass them in this order: container, actionContainer, titleView, subtitleView, priceView,
   * iconView, badgeView, statusView.
   */
  public DetailsSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, LinearLayout actionContainer, TextView titleView,
      TextView subtitleView, TextView priceView, ImageView iconView, ImageView badgeView,
      TextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.actionContainer = actionContainer;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.iconView = iconView;
    this.badgeView = badgeView;
    this.statusView = statusView;
  }

  public abstract void setModel(@Nullable ClickListener model);

  public abstract void setPrice(@Nullable String price);

  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setTitle(@Nullable String title);

  public abstract void setHeadline(@Nullable String headline);

  public abstract void setCurrency(@Nullable String currency);

  public abstract void setCode(@Nullable String code);

  /**
   * Returns a boxed Boolean, so a caller that unboxes it must handle the null returned before
   * setEnabled has been called.
   */
  public Boolean getEnabled() {
    return mEnabled;
  }

  public String getCode() {
    return mCode;
  }

  public String getCurrency() {
    return mCurrency;
  }

  public String getHeadline() {
    return mHeadline;
  }

  public String getPrice() {
    return mPrice;
  }

  public String getSubtitle() {
    return mSubtitle;
  }

  public String getTitle() {
    return mTitle;
  }
}
