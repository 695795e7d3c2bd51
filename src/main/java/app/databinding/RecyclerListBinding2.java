/*
 * Holds the view references of a list screen: a root layout, included header and footer rows, a
 * list container with a recycler view, and a toolbar with title and subtitle. The single bindable
 * variable, mListItems, holds a CategoriesViewModel. A concrete subclass implements setListItems,
 * and getListItems returns the stored field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.categories.CategoriesViewModel;

public abstract class RecyclerListBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootContainer;

  /**
   * headerRow and footerRow are bindings of included layouts, not plain views.
   */
  @NonNull
  public final MenuItemBinding headerRow;

  @NonNull
  public final MenuItemBinding footerRow;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  public CategoriesViewModel mListItems;

  public RecyclerListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootContainer, MenuItemBinding headerRow, MenuItemBinding footerRow,
      LinearLayout listContainer, RecyclerView recyclerView, Toolbar toolbar, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootContainer = rootContainer;
    this.headerRow = headerRow;
    this.footerRow = footerRow;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setListItems(@Nullable CategoriesViewModel listItems);

  public CategoriesViewModel getListItems() {
    // Returns null until something has stored a value in mListItems.
    return mListItems;
  }
}
