/*
 * Abstract binding that only keeps a Toolbar passed in by a subclass; the field is marked
 * nullable, so callers must check it before use.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding3 extends ViewDataBinding {
  public static final int constantZero = 0;

  @Nullable
  public final Toolbar toolbar;

  public ToolbarBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
