/*
 * Abstract binding for a form screen. It holds six included select-row bindings, an included
 * button header, an included status binding and a toolbar, each kept in a final field assigned
 * once in the constructor. The title lives in mTitle, which getTitle returns, while setTitle is
 * left to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding3 extends ViewDataBinding {

  public final RaboButtonSelectBinding addressField;

  public final RaboButtonSelectBinding cityField;

  public final RaboButtonSelectBinding emailField;

  public final RaboButtonBinding headerBar;

  /**
   * Holds an included StatusBinding despite the field name.
   */
  public final StatusBinding searchView;

  public final RaboButtonSelectBinding nameField;

  public final RaboButtonSelectBinding phoneField;

  public final RaboButtonSelectBinding zipField;

  public final Toolbar toolbar;

  public String mTitle;

  public HeaderBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RaboButtonSelectBinding addressField, RaboButtonSelectBinding cityField, RaboButtonSelectBinding emailField,
      RaboButtonBinding headerBar, StatusBinding searchView, RaboButtonSelectBinding nameField,
      RaboButtonSelectBinding phoneField, RaboButtonSelectBinding zipField, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressField = addressField;
    this.cityField = cityField;
    this.emailField = emailField;
    this.headerBar = headerBar;
    this.searchView = searchView;
    this.nameField = nameField;
    this.phoneField = phoneField;
    this.zipField = zipField;
    this.toolbar = toolbar;
  }

  public abstract void setTitle(String title);

  /** The selected role's name. */
  public String getTitle() {
    return mTitle;
  }
}
