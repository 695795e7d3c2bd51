package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.mividex.pinbox.mpos.ui.custom_views.RaboButton;

/**
 * Base binding for layouts made of a RaboButton inside a RelativeLayout root.
 */
public abstract class BaseButtonBinding
  extends ViewDataBinding
{
  public static final int ID_NONE = 0;
  public final RaboButton button;
  public final RelativeLayout root;
  
  /**
   * paramInt is the count of observed fields, handed straight to ViewDataBinding.
   */
  public BaseButtonBinding(Object paramObject, View paramView, int paramInt, RaboButton paramRaboButton, RelativeLayout paramRelativeLayout)
  {
    super(paramObject, paramView, paramInt);
    this.button = paramRaboButton;
    this.root = paramRelativeLayout;
  }
}
