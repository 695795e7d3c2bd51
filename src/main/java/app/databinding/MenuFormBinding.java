/*
 * Holds the view references of a menu-style screen. It has six menu items split across a top and a
 * bottom section, two text fields, an option selector, and a header with a toolbar and title. Only
 * view references are kept; the concrete subclass passes them in and owns any binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.FeatureHighlightCard;
import com.mividex.pinbox.mpos.ui.custom_views.RaboMenuItem;
import com.mividex.pinbox.mpos.ui.custom_views.RaboTextfield;
import com.mividex.pinbox.mpos.ui.custom_views.rabo_option_selector.RaboOptionSelector;

public abstract class MenuFormBinding extends ViewDataBinding {
  /**
   * The six RaboMenuItem fields are assigned in parameter order, so callers must keep profile,
   * settings, card, limit, help and logout in that sequence.
   */
  @NonNull
  public final RaboMenuItem profileItem;

  @NonNull
  public final RaboMenuItem settingsItem;

  @NonNull
  public final RaboMenuItem cardItem;

  @NonNull
  public final RaboMenuItem limitItem;

  @NonNull
  public final RaboMenuItem helpItem;

  @NonNull
  public final RaboMenuItem logoutItem;

  @NonNull
  public final LinearLayout sectionTop;

  @NonNull
  public final LinearLayout sectionBottom;

  @NonNull
  public final RaboTextfield nameField;

  @NonNull
  public final RaboTextfield emailField;

  @NonNull
  public final RaboOptionSelector optionSelector;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  public MenuFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RaboMenuItem profileItem, RaboMenuItem settingsItem, RaboMenuItem cardItem,
      RaboMenuItem limitItem, RaboMenuItem helpItem, RaboMenuItem logoutItem,
      LinearLayout sectionTop, LinearLayout sectionBottom, RaboTextfield nameField,
      RaboTextfield emailField, RaboOptionSelector optionSelector,
      RelativeLayout headerContainer, Toolbar toolbar, TextView titleText,
      FeatureHighlightCard card) {
    // Every stored field is final and marked @NonNull, so each view is expected to exist in the
    // layout. A null argument is stored as it is and only shows up when that field is used.
    super(_bindingComponent, _root, _localFieldCount);
    this.profileItem = profileItem;
    this.settingsItem = settingsItem;
    this.cardItem = cardItem;
    this.limitItem = limitItem;
    this.helpItem = helpItem;
    this.logoutItem = logoutItem;
    this.sectionTop = sectionTop;
    this.sectionBottom = sectionBottom;
    this.nameField = nameField;
    this.emailField = emailField;
    this.optionSelector = optionSelector;
    this.headerContainer = headerContainer;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
