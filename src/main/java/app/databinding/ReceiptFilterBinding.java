/*
 * Keeps the product details screen's toolbar, header, footer, text fields, category and summary
 * items, two stock entry bindings and two option selectors as final fields. Several constructor
 * arguments are stored under different names. getViewModel and getStockEnabled read back the
 * fields that the subclass setters write. The single inflate method builds the concrete binding
 * for the product details layout through DataBindingUtil.
 */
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
 * Holds the views of the product details screen plus three bindable variables; concrete subclasses
 * implement the setters that write those variables.
 */
public abstract class ReceiptFilterBinding extends ViewDataBinding {
  /**
   * Final and fixed at 0 by the static block.
   */
  public static final int DEFAULT_VALUE;

  public final RaboButton deleteContainer;

  public final RelativeLayout changeImageButton;

  /**
   * Written by the subclass's setViewModel; getViewModel returns it unchanged, and it is null
   * until set.
   */
  public ProductViewModel mViewModel;

  public final LinearLayout filterLayout;

  public final RaboTextfield barcodeField;

  public final RaboTextfield nameField;

  public final RaboTextfieldCurrency currencyField;

  public final RaboTextfieldUnit unitNameField;

  public final RaboTextfield unitBaseField;

  public final ImageView image;

  public final LinearLayout optionsLayout;

  public final RaboMenuItem categoryItem;

  /**
   * A binding of an included menu item layout, unlike categoryItem, which is the view itself.
   */
  public final MenuItemBinding summaryItem;

  /**
   * Both stock entries are bindings of included layouts, so their views are reached through these
   * bindings.
   */
  public final ProductStockItemBinding optnQuantitySelector;

  public final ProductStockItemBinding optnStockIndicator;

  public final RaboOptionSelector unitSelector;

  public final RaboOptionSelector vatSelector;

  public final LinearLayout footerLayout;

  public final Toolbar toolbar;

  /**
   * Both flags are boxed Booleans and stay null until their setters run; getStockEnabled returns
   * the stored value without unboxing.
   */
  public Boolean mUnitMode;

  public Boolean mStockEnabled;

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
    super(_bindingComponent, _root, _localFieldCount);
    // Argument and field names differ: applyButton becomes deleteContainer, headerLayout becomes
    // changeImageButton, and amountField, emailField and noteField become barcodeField, nameField
    // and unitBaseField.
    this.deleteContainer = applyButton;
    this.changeImageButton = headerLayout;
    this.filterLayout = filterLayout;
    this.barcodeField = amountField;
    this.nameField = emailField;
    this.currencyField = currencyField;
    this.unitNameField = unitField;
    this.unitBaseField = noteField;
    this.image = logoImage;
    this.optionsLayout = optionsLayout;
    this.categoryItem = menuItem;
    this.summaryItem = summaryBinding;
    this.optnQuantitySelector = firstSwitch;
    this.optnStockIndicator = secondSwitch;
    // firstSelector becomes unitSelector and secondSelector becomes vatSelector.
    this.unitSelector = firstSelector;
    this.vatSelector = secondSelector;
    this.footerLayout = footerLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(ProductViewModel viewModel);

  public abstract void setUnitMode(Boolean unitMode);

  public abstract void setStockEnabled(Boolean stockEnabled);

  public ProductViewModel getViewModel() {
    return mViewModel;
  }

  public Boolean getStockEnabled() {
    return mStockEnabled;
  }

  public static ReceiptFilterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // This class declares no overload without a parent, so callers pass root and attachToRoot.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.mividex.pinbox.mpos.R.layout.fragment_settings_products_details, root, attachToRoot);
  }
}
