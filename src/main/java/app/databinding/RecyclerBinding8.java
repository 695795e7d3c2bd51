/*
 * Abstract binding for a screen with a toolbar, a recycler view and two included bindings. It also
 * holds a SiteDetailsViewModel that is read through getItem and set through the abstract setItem.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.site.SiteDetailsViewModel;

/**
 * Abstract site details binding: searchBar is the shop row and recyclerView the terminal list.
 */
public abstract class RecyclerBinding8 extends ViewDataBinding {

  public final EditTextBinding headerBar;

  public final MenuItemBinding searchBar;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  /**
   * Protected, so only subclasses and this package can assign it; other code reads it through
   * getItem.
   */
  protected SiteDetailsViewModel item;
  public SiteDetailsViewModel getItem() { return item; }

  public RecyclerBinding8(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextBinding headerBar, MenuItemBinding searchBar, RecyclerView recyclerView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBar = headerBar;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
  }

  public abstract void setItem(SiteDetailsViewModel item);
}
