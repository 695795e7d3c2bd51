package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.site.SiteDetailsViewModel;

/**
 * Abstract list screen binding; field names do not match their types, e.g. recyclerView holds a
 * MenuItemBinding and searchBar a RecyclerView.
 */
public abstract class RecyclerBinding8 extends ViewDataBinding {

  public final EditTextBinding headerBar;

  public final MenuItemBinding recyclerView;

  public final RecyclerView searchBar;

  public final Toolbar toolbar;

  public SiteDetailsViewModel item;

  public RecyclerBinding8(Object _bindingComponent, View _root, int _localFieldCount,
      EditTextBinding headerBar, MenuItemBinding recyclerView, RecyclerView searchBar,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBar = headerBar;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the item and schedule a rebind.
   */
  public abstract void setItem(SiteDetailsViewModel item);
}
