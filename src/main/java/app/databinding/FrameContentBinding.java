/*
 * Abstract data binding base that holds one FrameLayout. The FrameLayout comes from a subclass
 * constructor and sits beside the root-view state that ViewDataBinding keeps.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContentBinding extends ViewDataBinding {
  public final FrameLayout container;

  public FrameContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
