/*
 * Abstract data binding for an app bar layout. It keeps an included button binding and a toolbar
 * as final view references, and a ToolbarModel that concrete subclasses receive through setModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import newuser.ToolbarModel;

public abstract class AppBarBinding extends ViewDataBinding {

  public final ButtonBinding navigationBar;

  public final Toolbar toolbar;

  public ToolbarModel model;

  public AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ButtonBinding navigationBar, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBar = navigationBar;
    this.toolbar = toolbar;
  }

  public abstract void setModel(ToolbarModel model);
}
