/*
 * Abstract binding for a scrolling form screen: a toolbar, a header and a footer taken from
 * included layouts, five icon buttons, a group of included input-field bindings, three plain
 * EditTexts, a scroll area and a RecyclerView, plus one view model variable. The class only holds
 * what is resolved from the layout; pushing the model into the views is left to whatever
 * implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import receipt.ReceiptViewModel;

public abstract class FormScrollBinding extends ViewDataBinding {

  @NonNull public final RelativeLayout container;

  /**
   * Header and footer are child bindings of included layouts, not views; reach their views through
   * their own fields.
   */
  @NonNull public final RaboButtonBinding headerBar;

  @NonNull public final ClickableRowBinding footerBar;

  @NonNull public final ImageView iconBack;

  @NonNull public final ImageView iconClose;

  @NonNull public final ImageView iconSearch;

  @NonNull public final ImageView iconEdit;

  @NonNull public final ImageView iconDelete;

  /**
   * Each input field is its own binding; its EditText is that child's input field, and its text,
   * hint and error are set through the child, not on this binding.
   */
  @NonNull public final EditTextBinding nameField;

  @NonNull public final EditTextBinding emailField;

  @NonNull public final EditTextBinding phoneField;

  @NonNull public final EditTextBinding addressField;

  @NonNull public final EditTextBinding3 regionPicker;

  @NonNull public final EditTextBinding3 countryPicker;

  @NonNull public final EditTextBinding notesField;

  @NonNull public final EditTextBinding amountField;

  /**
   * Unlike the fields above, these are raw EditTexts with no binding of their own, so their values
   * are read and written on the views directly.
   */
  @NonNull public final EditText titleEdit;

  @NonNull public final EditText subtitleEdit;

  @NonNull public final EditText descriptionEdit;

  @NonNull public final EditTextBinding extraField;

  @NonNull public final ImageView badgeIcon;

  @NonNull public final ScrollView scrollArea;

  @NonNull public final RecyclerView itemList;

  @NonNull public final TextView titleLabel;

  @NonNull public final Toolbar actionBar;

  public ReceiptViewModel mModel;

  /**
   * Arguments are stored one-to-one in declaration order; many share a type, so swapping two of
   * them still compiles but wires the wrong view to a field.
   */
  public FormScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, RaboButtonBinding headerBar, ClickableRowBinding footerBar,
      ImageView iconBack, ImageView iconClose, ImageView iconSearch, ImageView iconEdit,
      ImageView iconDelete, EditTextBinding nameField, EditTextBinding emailField,
      EditTextBinding phoneField, EditTextBinding addressField, EditTextBinding3 regionPicker,
      EditTextBinding3 countryPicker, EditTextBinding notesField, EditTextBinding amountField,
      EditText titleEdit, EditText subtitleEdit, EditText descriptionEdit,
      EditTextBinding extraField, ImageView badgeIcon, ScrollView scrollArea, RecyclerView itemList,
      TextView titleLabel, Toolbar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.headerBar = headerBar;
    this.footerBar = footerBar;
    this.iconBack = iconBack;
    this.iconClose = iconClose;
    this.iconSearch = iconSearch;
    this.iconEdit = iconEdit;
    this.iconDelete = iconDelete;
    this.nameField = nameField;
    this.emailField = emailField;
    this.phoneField = phoneField;
    this.addressField = addressField;
    this.regionPicker = regionPicker;
    this.countryPicker = countryPicker;
    this.notesField = notesField;
    this.amountField = amountField;
    this.titleEdit = titleEdit;
    this.subtitleEdit = subtitleEdit;
    this.descriptionEdit = descriptionEdit;
    this.extraField = extraField;
    this.badgeIcon = badgeIcon;
    this.scrollArea = scrollArea;
    this.itemList = itemList;
    this.titleLabel = titleLabel;
    this.actionBar = actionBar;
  }

  public abstract void setViewModel(@Nullable ReceiptViewModel model);
}
