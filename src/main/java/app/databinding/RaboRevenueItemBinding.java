package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.mividex.pinbox.mpos.R;
import y9.ClickListener;

/**
 * Base binding of the rabo_revenue_item layout: its views and variables; RevenueCellBinding binds them.
 */
public abstract class RaboRevenueItemBinding extends ViewDataBinding {
  public final LinearLayout headerRow;
  public final LinearLayout descriptionRow;
  public final LinearLayout clickableRow;
  public final TextView descriptionText;
  public final TextView labelText;
  public Integer mCount;
  public String mTitle;
  public String mDate;
  public boolean mIsSelected;
  public String mAmount;
  public String mSubtitle;
  public ClickListener mItem;
  public boolean mEnabled;
  public String mDescription;
  public String mCurrency;
  public boolean mVisible;
  public String mLabel;

  public RaboRevenueItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout headerRow, LinearLayout descriptionRow, LinearLayout clickableRow, TextView descriptionText, TextView labelText) {
    super(bindingComponent, root, localFieldCount);
    this.headerRow = headerRow;
    this.descriptionRow = descriptionRow;
    this.clickableRow = clickableRow;
    this.descriptionText = descriptionText;
    this.labelText = labelText;
  }

  public abstract void setCount(Integer value);

  public abstract void setTitle(String value);

  public abstract void setDate(String value);

  public abstract void setIsSelected(boolean value);

  public abstract void setAmount(String value);

  public abstract void setSubtitle(String value);

  public abstract void setItem(ClickListener value);

  public abstract void setEnabled(boolean value);

  public abstract void setDescription(String value);

  public abstract void setCurrency(String value);

  public abstract void setVisible(boolean value);

  public abstract void setLabel(String value);

  public static RaboRevenueItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.rabo_revenue_item, root, attachToRoot);
  }

  public static RaboRevenueItemBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.rabo_revenue_item, null, false);
  }
}
