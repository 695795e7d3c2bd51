/*
 * Abstract binding base holding a title text view and a toolbar, assigned straight from its
 * constructor arguments after ViewDataBinding is set up with the component, root and local field
 * count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarTitleBinding extends ViewDataBinding {
  public final TextView titleText;

  public final Toolbar toolbar;

  public ToolbarTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.toolbar = toolbar;
  }
}
