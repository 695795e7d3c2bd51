/*
 * Holds six included menu item bindings and a toolbar, with one bindable PaymentSettingsViewModel
 * variable whose setter a concrete subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import paymentsettings.PaymentSettingsViewModel;

public abstract class ToolbarGridBinding2 extends ViewDataBinding {
  /**
   * The six cells are stored in parameter order. Their names give only their position, so what
   * each one shows depends on the layout.
   */
  @NonNull
  public final MenuItemBinding cellOne;

  @NonNull
  public final MenuItemBinding cellTwo;

  @NonNull
  public final MenuItemBinding cellThree;

  @NonNull
  public final MenuItemBinding cellFour;

  @NonNull
  public final MenuItemBinding cellFive;

  @NonNull
  public final MenuItemBinding cellSix;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  public PaymentSettingsViewModel mHeaderData;

  public ToolbarGridBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MenuItemBinding cellOne, MenuItemBinding cellTwo, MenuItemBinding cellThree,
      MenuItemBinding cellFour, MenuItemBinding cellFive, MenuItemBinding cellSix,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cellOne = cellOne;
    this.cellTwo = cellTwo;
    this.cellThree = cellThree;
    this.cellFour = cellFour;
    this.cellFive = cellFive;
    this.cellSix = cellSix;
    this.toolbar = toolbar;
  }

  public abstract void setHeaderData(@Nullable PaymentSettingsViewModel headerData);
}
