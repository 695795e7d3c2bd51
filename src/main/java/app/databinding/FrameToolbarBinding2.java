/*
 * Holds the toolbar of a layout framed in a FrameLayout; the concrete subclass passes the views in
 * and owns the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class FrameToolbarBinding2 extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  public FrameToolbarBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
