package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.RaboButton;
import com.mividex.pinbox.mpos.ui.custom_views.RaboMenuItem;
import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfield;
import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfieldCurrency;
import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfieldUnit;
import com.mividex.pinbox.mpos.ui.custom_views.rabo_option_selector.RaboOptionSelector;

import app.product.edit.ProductViewModel;

/**
 * Holds the views of the receipt filter screen plus three bindable variables; concrete subclasses
 * implement the setters that write those variables.
 */
public abstract class ReceiptFilterBinding extends ViewDataBinding {
  /**
   * Always 0, assigned in the static block rather than at the declaration.
   */
  public static final int DEFAULT_VALUE;

  public final RaboButton applyButton;

  public final RelativeLayout headerLayout;

  public ProductViewModel mSelectedOption;

  public final LinearLayout filterLayout;

  public final RaboTextfield amountField;

  public final RaboTextfield emailField;

  public final RaboTextfieldCurrency currencyField;

  public final RaboTextfieldUnit unitField;

  public final RaboTextfield noteField;

  public final ImageView logoImage;

  public final LinearLayout optionsLayout;

  public final RaboMenuItem menuItem;

  /**
   * Binding of an included layout, kept as its own binding object rather than as a view.
   */
  public final MenuItemBinding summaryBinding;

  public final ProductStockItemBinding firstSwitch;

  public final ProductStockItemBinding secondSwitch;

  public final RaboOptionSelector firstSelector;

  public final RaboOptionSelector secondSelector;

  public final LinearLayout footerLayout;

  public final Toolbar toolbar;

  /**
   * Boxed, so null is possible until the setter is called; the setters are abstract here.
   */
  public Boolean mIsResetEnabled;

  public Boolean mIsApplyEnabled;

  static {
    DEFAULT_VALUE = 0;
  }

  public ReceiptFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RaboButton applyButton, RelativeLayout headerLayout, LinearLayout filterLayout,
      RaboTextfield amountField, RaboTextfield emailField, RaboTextfieldCurrency currencyField,
      RaboTextfieldUnit unitField, RaboTextfield noteField, ImageView logoImage,
      LinearLayout optionsLayout, RaboMenuItem menuItem, MenuItemBinding summaryBinding,
      ProductStockItemBinding firstSwitch, ProductStockItemBinding secondSwitch,
      ScrollView mainLayout, RaboOptionSelector firstSelector, RaboOptionSelector secondSelector,
      LinearLayout footerLayout, Toolbar toolbar) {
    // Must run first; the base class needs the component, root and local field count before any
    // fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.headerLayout = headerLayout;
    this.filterLayout = filterLayout;
    this.amountField = amountField;
    this.emailField = emailField;
    this.currencyField = currencyField;
    this.unitField = unitField;
    this.noteField = noteField;
    this.logoImage = logoImage;
    this.optionsLayout = optionsLayout;
    this.menuItem = menuItem;
    // The mainLayout scroll view passed in is not stored in any field.
    this.summaryBinding = summaryBinding;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.firstSelector = firstSelector;
    this.secondSelector = secondSelector;
    this.footerLayout = footerLayout;
    this.toolbar = toolbar;
  }

  public abstract void setSelectedOption(ProductViewModel selectedOption);

  public abstract void setIsResetEnabled(Boolean isResetEnabled);

  public abstract void setIsApplyEnabled(Boolean isApplyEnabled);
}
