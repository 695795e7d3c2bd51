/*
 * Abstract binding for the rabo_product_setting_item layout. It keeps the located views, including
 * an included header binding, in final fields. It also declares seven bindable values, a click
 * listener, four strings and two flags, whose setters a subclass supplies. The getters return
 * those values as stored, and inflate builds an instance through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

import app.base.ClickListener;

public abstract class ProductSettingItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final View badge;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final DetailBinding header;

  @NonNull
  public final View icon;

  @NonNull
  public final ImageView logo;

  /**
   * The getters below return these fields directly, so they reflect only what has been stored
   * here.
   */
  @Bindable
  public ClickListener mViewModel;

  @Bindable
  public String mTitle;

  @Bindable
  public String mSubtitle;

  @Bindable
  public String mHint;

  @Bindable
  public String mLabel;

  @Bindable
  public boolean mEnabled;

  @Bindable
  public boolean mChecked;

  /**
   * Parameters arrive in the subclass's order rather than field order, so any new view must be
   * inserted at the matching position in the subclass call.
   */
  public ProductSettingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, View badge, View divider, DetailBinding header, View icon,
      ConstraintLayout layout, ImageView actionIcon, RelativeLayout container, ImageView logo,
      TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionIcon = actionIcon;
    this.actionText = actionText;
    this.badge = badge;
    this.container = container;
    this.divider = divider;
    this.header = header;
    this.icon = icon;
    this.logo = logo;
  }

  public abstract void setViewModel(@Nullable ClickListener viewModel);

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setHint(@Nullable String hint);

  public abstract void setLabel(@Nullable String label);

  public abstract void setEnabled(boolean enabled);

  public abstract void setChecked(boolean checked);

  @NonNull
  public static ProductSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is read and passed on; inflateInternal receives it as its
    // binding component.
    androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // The default component is read on each call, so a component set later through DataBindingUtil
    // is used by later inflations.
    return ViewDataBinding.<ProductSettingItemBinding>inflateInternal(inflater, R.layout.rabo_product_setting_item, root, attachToRoot, defaultComponent);
  }

  /**
   * Getters exist for the view model, hint, subtitle and the two flags only; title and label are
   * reached through their public fields.
   */
  public ClickListener getViewModel() {
    return mViewModel;
  }

  public String getHint() {
    return mHint;
  }

  public String getSubtitle() {
    return mSubtitle;
  }

  public boolean isChecked() {
    return mChecked;
  }

  public boolean isEnabled() {
    return mEnabled;
  }
}
