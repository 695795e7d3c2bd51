/*
 * Abstract data binding base for layouts whose root is a LinearLayout, kept in root; subclasses
 * hand their root view up through this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseLinearBinding3
  extends ViewDataBinding
{
  public final LinearLayout root;
  
  public BaseLinearBinding3(Object paramObject, View paramView, int paramInt, LinearLayout paramLinearLayout, int variant)
  {
    // Every variant binds the same way
    super(paramObject, paramView, paramInt);
    this.root = paramLinearLayout;
  }
}
