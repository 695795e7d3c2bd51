/*
 * Abstract binding for one revenue row in the rabo_revenue_item layout. It holds the row's title,
 * date, amount, currency, count and flag variables as public fields that the getters return. The
 * setters are abstract, so the concrete row stores each value and triggers the rebind. inflate
 * builds the binding through ViewDataBinding.inflateInternal with no binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.R;

import app.base.ClickListener;

public abstract class RevenueItemBinding extends ViewDataBinding {
  public String mTitle;

  public String mSubtitle;

  public String mLabel;

  public String mDate;

  public String mAmount;

  /**
   * A boxed Integer, so it can be null until setCount is called.
   */
  public Integer mCount;

  /**
   * The boolean flags default to false until their setters run.
   */
  public boolean mEnabled;

  public boolean mVisible;

  public boolean mSelected;

  public String mCurrency;

  public String mDescription;

  /**
   * The click handler given to setItem, and the value returned by getItem.
   */
  public ClickListener mItem;

  /**
   * A separate field from mSelected, and setSelected is the only setter for the selection.
   */
  public boolean mIsSelected;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout titleRow;

  @NonNull
  public final LinearLayout amountRow;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView dateView;

  /** The price text drawn struck through on a discounted line; the concrete row sets it. */
  public TextView strikePrice;

  /**
   * Only the five layout views are stored. strikePrice is left null here.
   */
  public RevenueItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, LinearLayout titleRow, LinearLayout amountRow, TextView titleView,
      TextView dateView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleRow = titleRow;
    this.amountRow = amountRow;
    this.titleView = titleView;
    this.dateView = dateView;
  }

  @NonNull
  public static RevenueItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Makes sure the shared data binding state is initialised before inflating
    androidx.databinding.DataBindingComponent defaultMapper = androidx.databinding.DataBindingUtil.getDefaultComponent();
    // The cast holds only if the layout is bound to a RevenueItemBinding subclass. A null
    // component means the default one is used.
    return (RevenueItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.rabo_revenue_item, root, attachToRoot, null);
  }

  /**
   * The getters read the fields directly, so each returns null or false until the matching setter
   * has run.
   */
  @Nullable public ClickListener getItem() { return mItem; }
  @Nullable public String getTitle() { return mTitle; }
  @Nullable public String getSubtitle() { return mSubtitle; }
  public boolean getEnabled() { return mEnabled; }
  public boolean getVisible() { return mVisible; }
  @Nullable public String getLabel() { return mLabel; }
  @Nullable public Integer getCount() { return mCount; }
  @Nullable public String getDate() { return mDate; }
  @Nullable public String getAmount() { return mAmount; }
  @Nullable public String getCurrency() { return mCurrency; }
  @Nullable public String getDescription() { return mDescription; }

  /**
   * Each setter is implemented by the concrete row, which stores the value in the matching field.
   */
  public abstract void setItem(@Nullable ClickListener item);

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setEnabled(boolean enabled);

  public abstract void setVisible(boolean visible);

  public abstract void setSelected(boolean selected);

  public abstract void setLabel(@Nullable String label);

  public abstract void setCount(@Nullable Integer count);

  public abstract void setDate(@Nullable String date);

  public abstract void setAmount(@Nullable String amount);

  public abstract void setCurrency(@Nullable String currency);

  public abstract void setDescription(@Nullable String description);
}
