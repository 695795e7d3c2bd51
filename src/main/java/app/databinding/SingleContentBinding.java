package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base class wrapping a single included ButtonBinding. It declares no bound variables.
 */
public abstract class SingleContentBinding extends ViewDataBinding {

  public final ButtonBinding content;

  public static final int DEFAULT_FLAG = 0;

  public SingleContentBinding(Object bindingComponent, View view, int localFieldCount,
                              ButtonBinding content) {
    super(bindingComponent, view, localFieldCount);
    this.content = content;
  }
}
