/*
 * Abstract binding base that keeps the leftFrame argument as topFrame and the rightFrame argument
 * as bottomFrame, after handing the component, root and local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DualFrameBinding2 extends ViewDataBinding {
  public final FrameLayout topFrame;

  public final FrameLayout bottomFrame;

  public DualFrameBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout leftFrame, LinearLayout middleContainer, FrameLayout rightFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topFrame = leftFrame;
    this.bottomFrame = rightFrame;
  }
}
