/*
 * Abstract binding that exposes a toolbar, its title, a header layout, a RecyclerView and the
 * included RaboButtonBinding as final fields set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListToolbarBinding extends ViewDataBinding {
  @NonNull
  public final app.databinding.RaboButtonBinding toolbarItems;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleView;

  /**
   * The arguments are stored unchanged and in order. toolbarItems is a nested binding, not a view.
   */
  public ListToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      app.databinding.RaboButtonBinding toolbarItems, LinearLayout headerLayout,
      RecyclerView recyclerView, Toolbar toolbar, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarItems = toolbarItems;
    this.headerLayout = headerLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }
}
