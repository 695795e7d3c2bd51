/*
 * Abstract binding for a toolbar with two bindable model variables, a Site stored as mUser and a
 * Terminal stored as mAccount; their setters are left to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.model.Site;
import app.model.Terminal;

public abstract class ToolbarAccountBinding extends ViewDataBinding {
  public Site mUser;

  public Terminal mAccount;

  @NonNull
  public final Toolbar actionBar;

  public ToolbarAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
  }

  public abstract void setUser(@Nullable Site user);

  public abstract void setAccount(@Nullable Terminal account);
}
