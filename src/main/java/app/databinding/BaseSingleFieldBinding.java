/*
 * Abstract binding base that keeps an included RaboButtonBinding and the LinearLayout around it,
 * both fixed at construction; ROOT_ID is a constant 0 set in the static initializer.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseSingleFieldBinding extends ViewDataBinding {

  public final RaboButtonBinding innerBinding;
  public final LinearLayout layoutContainer;
  public static final int ROOT_ID;



  public BaseSingleFieldBinding(Object paramObject, View paramView, int paramInt,
                                RaboButtonBinding paramViewBindingButtons, LinearLayout paramLinearLayout) {
    super(paramObject, paramView, paramInt);
    this.innerBinding = paramViewBindingButtons;
    this.layoutContainer = paramLinearLayout;
  }

  static {
    ROOT_ID = 0;
  }
}
