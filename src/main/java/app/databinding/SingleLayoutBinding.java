package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding whose only exposed view is a linear container.
 */
public abstract class SingleLayoutBinding extends ViewDataBinding {
  public static final int constantZero = 0;

  @NonNull
  public final LinearLayout container;

  public SingleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
