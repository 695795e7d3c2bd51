/*
 * Binds a row that holds a quantity selector view to three variables: a click listener, an icon
 * drawable and a label string. A subclass applies them when it implements the abstract setters.
 * The static inflate methods build the row from its layout through DataBindingUtil.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.base.ClickListener;

import com.mividex.pinbox.mpos.ui.custom_views.QuantitySelector;

public abstract class QuantitySelectorBinding extends ViewDataBinding {

  public final QuantitySelector quantitySelector;

  public ClickListener product;

  public Drawable icon;

  public String label;

  public static final int DEFAULT_FLAG = 0;

  public QuantitySelectorBinding(Object bindingComponent, View view, int localFieldCount,
                                 QuantitySelector quantitySelector) {
    super(bindingComponent, view, localFieldCount);
    this.quantitySelector = quantitySelector;
  }

  public abstract void setProduct(ClickListener product);

  public abstract void setIcon(Drawable icon);

  public abstract void setLabel(String label);

  /** Inflates the rabo_counter_item layout and builds its binding. */
  public static QuantitySelectorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.rabo_counter_item, root, attachToRoot);
  }

  public static QuantitySelectorBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates without a parent, so the returned row is not attached to any view.
    return inflate(inflater, null, false);
  }
}
