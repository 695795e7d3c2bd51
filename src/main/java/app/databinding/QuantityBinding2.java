/*
 * Abstract binding base for a quantity editing row. It holds the row's buttons, title and input,
 * the quantity selector, and the price, total, tax, discount and fee texts as final fields. The
 * constructor first hands the component, root and local field count to ViewDataBinding and then
 * assigns each view argument to a field, in places under another name. Subclasses supply the
 * binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.QuantitySelector;

public abstract class QuantityBinding2 extends ViewDataBinding {
  /**
   * Final and set to 0 once in the static block.
   */
  public static final int DEFAULT_VALUE;

  public final ImageView plusButton;

  public final TextView minusButton;

  public final FrameLayout quantityContainer;

  public final LinearLayout actionLayout;

  public final TextView titleText;

  public final EditText etxtTitle;

  public final LinearLayout buttonRow;

  public final QuantitySelector quantitySelector;

  public final TextView priceText;

  public final TextView totalText;

  public final TextView taxText;

  public final TextView discountText;

  public final TextView feeText;

  public final ImageView detailsView;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * iconImage is stored as detailsView.
   */
  public QuantityBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, ImageView plusButton, TextView minusButton,
      FrameLayout quantityContainer, LinearLayout actionLayout, TextView titleText,
      EditText quantityInput, LinearLayout buttonRow, QuantitySelector quantitySelector,
      TextView priceText, TextView totalText, TextView taxText, TextView discountText,
      TextView feeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.plusButton = plusButton;
    this.minusButton = minusButton;
    this.quantityContainer = quantityContainer;
    this.actionLayout = actionLayout;
    this.titleText = titleText;
    // The quantityInput argument is kept under the name etxtTitle.
    this.etxtTitle = quantityInput;
    this.buttonRow = buttonRow;
    this.quantitySelector = quantitySelector;
    this.priceText = priceText;
    this.totalText = totalText;
    this.taxText = taxText;
    this.discountText = discountText;
    this.feeText = feeText;
    this.detailsView = iconImage;
  }
}
