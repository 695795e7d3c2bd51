/*
 * Abstract binding for a screen with a toolbar, a RecyclerView and an included button layout, with
 * no variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarListBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;

  /**
   * A child binding of the included layout, not a view; its own setters drive the button.
   */
  @NonNull
  public final RaboButtonBinding content;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final Toolbar actionBar;

  public ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RaboButtonBinding content, RecyclerView itemList, Toolbar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.itemList = itemList;
    this.actionBar = actionBar;
  }
}
