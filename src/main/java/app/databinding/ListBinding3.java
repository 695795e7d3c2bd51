/*
 * Abstract binding base that keeps an included action-button binding, an included header binding
 * and a RecyclerView as final fields set once from the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding3 extends ViewDataBinding {
  public final RaboButtonBinding actionButton;
  
  public final ButtonBinding headerBinding;
  
  public final RecyclerView itemList;
  
  /**
   * The nested bindings are stored as given, without being linked to this binding here.
   */
  public ListBinding3(Object bindingComponent, View view, int localFieldCount, RaboButtonBinding actionButton, ButtonBinding headerBinding, RecyclerView itemList) {
    super(bindingComponent, view, localFieldCount);
    this.actionButton = actionButton;
    this.headerBinding = headerBinding;
    this.itemList = itemList;
  }
}
