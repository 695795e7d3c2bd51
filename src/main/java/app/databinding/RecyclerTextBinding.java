/*
 * Abstract binding that exposes a RelativeLayout container, a RecyclerView and an empty-state
 * TextView as final fields, all set in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerTextBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView emptyText;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The arguments are stored in order. Nothing here switches between the list and emptyText.
   */
  public RecyclerTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, RecyclerView list, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.list = list;
    this.emptyText = emptyText;
  }
}
