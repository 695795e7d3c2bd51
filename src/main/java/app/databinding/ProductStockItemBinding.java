/*
 * Declares the views and eight bindable variables of a product stock row. The views are a nested
 * checkbox binding, an image, an info row, an action row and a quantity selector. Callers set the
 * variables through the abstract setters, which a concrete subclass implements, and read them back
 * through getters that return the stored fields. setClickListener forwards to setItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.base.ClickListener;

import com.mividex.pinbox.mpos.R;
import com.mividex.pinbox.mpos.ui.custom_views.QuantitySelector;

public abstract class ProductStockItemBinding extends ViewDataBinding {
  @NonNull
  public final DetailBinding checkbox;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout infoRow;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final QuantitySelector quantitySelector;

  /**
   * The click listener is kept in the variable named item, and getItem returns that same object.
   */
  @Bindable
  public ClickListener mItem;

  @Bindable
  public boolean mAvailable;

  @Bindable
  public String mName;

  @Bindable
  public boolean mFeatured;

  @Bindable
  public String mSku;

  @Bindable
  public String mLabel;

  @Bindable
  public String mDescription;

  @Bindable
  public boolean mSelected;

  public ProductStockItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DetailBinding checkbox, ImageView image, RelativeLayout infoRow, LinearLayout actionRow,
      QuantitySelector quantitySelector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.image = image;
    this.infoRow = infoRow;
    this.actionRow = actionRow;
    this.quantitySelector = quantitySelector;
  }

  public abstract void setItem(@Nullable ClickListener item);

  public abstract void setAvailable(boolean available);

  public abstract void setName(@Nullable String name);

  public abstract void setFeatured(boolean featured);

  public abstract void setSku(@Nullable String sku);

  public abstract void setLabel(@Nullable String label);

  public abstract void setDescription(@Nullable String description);

  public abstract void setSelected(boolean selected);

  @NonNull
  public static ProductStockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates rabo_product_stock_item with no binding component. The cast fails
    // if that layout is bound to another class.
    return (ProductStockItemBinding)inflateInternal(inflater, R.layout.rabo_product_stock_item, root, attachToRoot, null);
  }

  /**
   * Each getter returns its field directly, so it sees a value only if the subclass setter stored
   * it in the matching m-prefixed field.
   */
  public ClickListener getItem() {
    return mItem;
  }

  public String getDescription() {
    return mDescription;
  }

  public String getLabel() {
    return mLabel;
  }

  public String getSku() {
    return mSku;
  }

  public boolean getAvailable() {
    return mAvailable;
  }

  public boolean getSelected() {
    return mSelected;
  }

  /** The click listener variable of the layout, held as item. */
  public void setClickListener(ClickListener clickListener) {
    // Delegates to setItem, so any notification and rebind come from the subclass's setItem.
    setItem(clickListener);
  }
}
